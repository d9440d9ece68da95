/*
 * Builds processors of each kind through the factory from inline parameter JSON, then checks the
 * records' schema names, field counts and values, including that an encrypted field decrypts back
 * with the same key.
 */
package com.b3434.Factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.b3434.Processor.Processor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.avro.generic.GenericRecord;
import org.junit.Test;

public class ProcessorFactoryTest {

    /**
     * Sixteen ASCII bytes, so a valid AES-128 key.
     */
    static final String KEY = "0123456789abcdef";

    @Test
    public void offlineCutsOriginRegexAndSplitFields() {
        // After Java and JSON unescaping, the first regex is \d+\.\d+ and pairs by position with
        // version, while ERROR pairs with error.
        Processor processor = ProcessorFactory.createOfflineProcessor("{topic:'log',isAllString:true,"
                + "isRegexed:true,fieldRegex:['\\\\d+\\\\.\\\\d+','ERROR'],filedNameRegexed:['version','error'],"
                + "isSplited:true,splitSymbol:',',filedNameSplitedList:['user','action']}");
        // Splitting on ',' yields tom, login and v1.25, and the third piece has no name; the regex
        // finds 1.25 inside v1.25, while ERROR finds nothing, hence the null.
        GenericRecord record = processor.process("tom,login,v1.25");

        assertEquals("com.taotie.offline.log", record.getSchema().getFullName());
        assertEquals("tom,login,v1.25", record.get("originstr"));
        assertEquals("1.25", record.get("version"));
        assertNull(record.get("error"));
        assertEquals("tom", record.get("user"));
        assertEquals("login", record.get("action"));
    }

    @Test
    public void offlineLeavesOutTheFieldsOfAFlagNotSet() {
        GenericRecord record = ProcessorFactory.createOfflineProcessor(
                "{topic:'log',isSplited:true,splitSymbol:' ',filedNameSplitedList:['user','action','ip']}").process("tom ");

        // Only the split names become fields, since isAllString and isRegexed are unset; "tom "
        // yields tom and an empty action, and ip gets no value.
        assertEquals(3, record.getSchema().getFields().size());
        assertEquals("tom", record.get("user"));
        assertEquals("", record.get("action"));
        assertNull(record.get("ip"));
    }

    @Test
    public void jsonDropsABlacklistedKey() {
        Processor processor = ProcessorFactory.createJsonProcessor("{topic:'event',blackList:['password']}",
                "{\"name\":\"a\",\"password\":\"b\",\"age\":1}");
        // Fields come from the demo's keys less the blacklist, so city, absent from the demo, is
        // dropped, and the numeric age arrives as the string 30.
        GenericRecord record = processor.process("{\"name\":\"tom\",\"password\":\"secret\",\"age\":30,\"city\":\"Rome\"}");

        assertEquals("com.taotie.json.event", record.getSchema().getFullName());
        assertEquals(2, record.getSchema().getFields().size());
        assertEquals("tom", record.get("name"));
        assertEquals("30", record.get("age"));
    }

    @Test
    public void relationshipKeepsOnlyWhitelistedColumnsLessBlacklisted() {
        Processor processor = ProcessorFactory.createRelationshipProcessor(
                "{topic:'users',whiteList:['id','name','phone','email'],blackList:['phone']}",
                "{\"id\":1,\"name\":\"a\",\"phone\":\"1\",\"city\":\"x\"}");
        // Kept fields are demo keys that are whitelisted and not blacklisted: email is not in the
        // demo, city is not whitelisted and phone is blacklisted, which leaves id and name.
        GenericRecord record = processor.process("{\"id\":7,\"name\":\"tom\",\"phone\":\"123\",\"city\":\"Rome\",\"email\":\"t@x\"}");

        assertEquals("com.taotie.realationship.users", record.getSchema().getFullName());
        assertEquals(2, record.getSchema().getFields().size());
        assertEquals("7", record.get("id"));
        assertEquals("tom", record.get("name"));
    }

    @Test
    public void encryptedFieldDecryptsBackWithTheKey() throws Exception {
        Processor processor = ProcessorFactory.createJsonProcessor(
                "{topic:'event',isEncrypted:true,filedNameEncryptedList:['name'],AESPriKey:'" + KEY + "'}",
                "{\"name\":\"a\",\"age\":1}");
        GenericRecord record = processor.process("{\"name\":\"汤姆\",\"age\":30}");

        // Decrypting with the explicit AES/ECB/PKCS5Padding transform and UTF-8 confirms the
        // stored value is Base64 ciphertext of the UTF-8 text.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode((String) record.get("name")));
        assertEquals("汤姆", new String(plain, StandardCharsets.UTF_8));
        assertEquals("30", record.get("age"));
    }

    @Test(expected = RuntimeException.class)
    public void keyOfAWrongLengthFailsTheRecord() {
        // The five-byte key 'short' is not a valid AES key length, and the test expects process to
        // fail with a RuntimeException.
        Processor processor = ProcessorFactory.createOfflineProcessor("{topic:'log',isAllString:true,"
                + "isEncrypted:true,filedNameEncryptedList:['originstr'],AESPriKey:'short'}");

        processor.process("tom,login");
    }
}
