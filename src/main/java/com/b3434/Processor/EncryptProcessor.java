/*
 * Lets the inner chain build the record, then replaces each listed field's value with its
 * AES-encrypted form, using the key from the parameters.
 */
package com.b3434.Processor;

import com.b3434.Utils.AESEncryptHelper;

import java.util.List;

import org.apache.avro.generic.GenericRecord;

public class EncryptProcessor extends Processor {

    Processor processor;

    public EncryptProcessor(Processor processor) {
        this.processor = processor;
        parameter = processor.parameter;
    }

    @Override
    public GenericRecord process(String originStr) {
        dataMap = processor.process(originStr);

        List<String> filedNameToEncrypt = parameter.getFiledNameEncryptedList();
        String key = parameter.getAESPriKey();
        for (String filedName : filedNameToEncrypt){
            try {
                // Fields left null by the inner steps are skipped, and the String cast holds
                // because every schema field is a string; any failure aborts the whole record.
                if (dataMap.get(filedName)!=null){
                    dataMap.put(filedName, AESEncryptHelper.aesEncrypt((String) dataMap.get(filedName), key, "UTF-8"));
                }
            }catch (Exception e){
                throw new RuntimeException("encrypt field " + filedName + " failed", e);
            }
        }

        return dataMap;
    }
}
