/*
 * Turns a JSON parameter string into an Avro record schema and a chain of processors that fill
 * records of that schema from input strings. Each public create*Processor method parses the
 * parameters and builds the schema JSON with the matching create*Schema method. It logs the
 * schema, then passes it to a package-level overload that parses it with Avro and wraps a
 * ConcreteProcessor in decorators chosen by parameter flags. The schema and the chain must come
 * from the same Parameter, because the decorators write fields by name and every schema field is a
 * string.
 */
package com.b3434.Factory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b3434.Bean.Parameter;
import com.b3434.Processor.ConcreteProcessor;
import com.b3434.Processor.EncryptProcessor;
import com.b3434.Processor.JsonProcessor;
import com.b3434.Processor.OriginProcessor;
import com.b3434.Processor.Processor;
import com.b3434.Processor.RegexProcessor;
import com.b3434.Processor.SplitProcessor;
import com.b3434.Processor.WhiteListProcessor;
import com.b3434.Service.BlackListService;

import java.util.ArrayList;
import java.util.List;

import org.apache.avro.Schema;
import org.apache.log4j.Logger;

//对应参数，创建各种处理器
public class ProcessorFactory {
    static Logger log = Logger.getLogger(ProcessorFactory.class);

    public static Processor createOfflineProcessor(String parameterJsonStr) {
        // fastjson maps the JSON keys onto Parameter's properties, and this one object is then
        // read by every processor in the returned chain.
        Parameter parameter = JSONObject.parseObject(parameterJsonStr, Parameter.class);
        String schemaStr = createOfflineSchema(parameter);
        log.info("OfflineDataSchemaStr=" + schemaStr);
        return createOfflineProcessor(parameter, schemaStr);
    }
    //进行装饰者模式实现
    static Processor createOfflineProcessor(Parameter parameter, String schemaStr) {
        Schema.Parser parser = new Schema.Parser();
        Schema schema = parser.parse(schemaStr);
        // Each wrapper calls its inner processor first and then adds its own work, so the wrapping
        // order below is the order of work per record: the fresh record, then originstr, then
        // regex fields, then split fields, and encryption last so it sees the values written by
        // the earlier steps.
        Processor processor = new ConcreteProcessor(schema, parameter);
        if (parameter.getIsAllString()) {
            processor = new OriginProcessor(processor);
        }
        if (parameter.getIsRegexed()) {
            processor = new RegexProcessor(processor);
        }
        if (parameter.getIsSplited()) {
            processor = new SplitProcessor(processor);
        }
        if (parameter.getIsEncrypted()) {
            processor = new EncryptProcessor(processor);
        }
        return processor;
    }

    //Json 实现
    public static Processor createJsonProcessor(String parameterJsonStr, String JsonDemo) {
        // The demo is a sample message whose keys decide which fields the schema may hold, and it
        // is not used once the schema is built.
        JSONObject jsonObjectDemo = JSONObject.parseObject(JsonDemo);
        Parameter parameter = JSONObject.parseObject(parameterJsonStr, Parameter.class);
        String schemaStr = createJsonSchema(parameter, jsonObjectDemo);
        log.info("JsonDataSchemaStr=" + schemaStr);
        return createJsonProcessor(parameter, schemaStr);
    }

    static Processor createJsonProcessor(Parameter parameter, String schemaStr) {
        Schema.Parser parser = new Schema.Parser();
        Schema schema = parser.parse(schemaStr);
        Processor processor = new ConcreteProcessor(schema, parameter);
        // A null white list copies every input key the schema declares; a non-null list, even an
        // empty one, copies only the listed keys.
        if (parameter.getWhiteList() == null) {
            processor = new JsonProcessor(processor);
        }
        else {
            processor = new WhiteListProcessor(processor);
        }
        if (parameter.getIsEncrypted()) {
            processor = new EncryptProcessor(processor);
        }
        return processor;
    }

    //关系型数据库实现
    public static Processor createRelationshipProcessor(String parameterJsonStr, String JsonDemo) {
        JSONObject jsonObjectDemo = JSONObject.parseObject(JsonDemo);
        Parameter parameter = JSONObject.parseObject(parameterJsonStr, Parameter.class);
        // This builds the same field selection as the JSON path; only the namespace written into
        // the schema differs.
        String schemaStr = createRelationshipSchema(parameter, jsonObjectDemo);
        log.info("RelationshipDataSchemaStr=" + schemaStr);
        return createRelationshipProcessor(parameter, schemaStr);
    }

    static Processor createRelationshipProcessor(Parameter parameter, String schemaStr) {
        Schema.Parser parser = new Schema.Parser();
        Schema schema = parser.parse(schemaStr);
        Processor processor = new ConcreteProcessor(schema, parameter);
        if (parameter.getWhiteList() == null) {
            processor = new JsonProcessor(processor);
        } else {
            processor = new WhiteListProcessor(processor);
        }
        if (parameter.getIsEncrypted()) {
            processor = new EncryptProcessor(processor);
        }
        return processor;
    }

       //创建字段json，类型固定为string
    static JSONObject createNewFiledJsonObject(String name, String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("type", "string");
        return jsonObject;
    }


     //创建关系型Json
    public static String createRelationshipSchema(Parameter parameter, JSONObject jsonObject) {
        com.b3434.Bean.Schema schema = new com.b3434.Bean.Schema();
        // The record name is the topic, so the topic must be a valid Avro name or Schema.Parser
        // rejects the schema later.
        schema.setNamespace("com.taotie.realationship").setType("record").
                setName(parameter.getTopic());

        List<JSONObject> fields = new ArrayList<JSONObject>();
        BlackListService blackListService = new BlackListService(parameter);

        // With a white list, fields follow its order and keep only names found in the demo that
        // the black list check does not flag. For example, white list [a, b, c], demo
        // {"a":1,"c":2} and c flagged gives the single field a.
        if (parameter.getWhiteList() != null) {
            for (String i : parameter.getWhiteList())
                if (jsonObject.containsKey(i) &&
                        !blackListService.checkFiledInBlackList(i)) {
                    fields.add(createNewFiledJsonObject(i, "string"));
                }
            return JSON.toJSONString(schema.setFields(fields));
        } else {
            // Without a white list, the demo's own key order is used, and containsKey is always
            // true here because the keys come from the demo itself.
            for (String i : jsonObject.keySet())
                if (jsonObject.containsKey(i) &&
                        !blackListService.checkFiledInBlackList(i)) {
                    fields.add(createNewFiledJsonObject(i, "string"));
                }
            return JSON.toJSONString(schema.setFields(fields));
        }

    }

    //创建Json
    public static String createJsonSchema(Parameter parameter, JSONObject jsonObject) {
        com.b3434.Bean.Schema schema = new com.b3434.Bean.Schema();
        schema.setNamespace("com.taotie.json").setType("record").
                setName(parameter.getTopic());


        List<JSONObject> fields = new ArrayList<JSONObject>();

        BlackListService blackListService = new BlackListService(parameter);
        // The selection rules are the same as in createRelationshipSchema.
        if (parameter.getWhiteList() != null) {
            for (String i : parameter.getWhiteList())
                if (jsonObject.containsKey(i) &&
                        !blackListService.checkFiledInBlackList(i)) {
                    fields.add(createNewFiledJsonObject(i, "string"));
                }
            return JSON.toJSONString(schema.setFields(fields));
        } else {
            for (String i : jsonObject.keySet())
                if (jsonObject.containsKey(i) &&
                        !blackListService.checkFiledInBlackList(i)) {
                    fields.add(createNewFiledJsonObject(i, "string"));
                }
            return JSON.toJSONString(schema.setFields(fields));
        }
    }

     //创建Offline Schema
    public static String createOfflineSchema(Parameter parameter) {

        com.b3434.Bean.Schema schema = new com.b3434.Bean.Schema();
        schema.setNamespace("com.taotie.offline").setType("record")
                .setName(parameter.getTopic());

        List<JSONObject> fields = new ArrayList<JSONObject>();

        // Field order is originstr, then the regex names, then the split names. A name in more
        // than one list gives a duplicate field, which Avro rejects when parsing.
        if (parameter.getIsAllString()) {
            fields.add(createNewFiledJsonObject("originstr", "string"));
        }

        if (parameter.getIsRegexed()) {
            // These names pair index by index with the patterns that RegexProcessor reads from
            // getFieldRegex.
            for (String filedName : parameter.getFiledNameRegexed()) {
                fields.add(createNewFiledJsonObject(filedName, "string"));
            }
        }
        if (parameter.getIsSplited()) {
            for (String filedName : parameter.getFiledNameSplitedList()) {
                fields.add(createNewFiledJsonObject(filedName, "string"));
            }
        }
        schema.setFields(fields);
        return JSON.toJSONString(schema);
    }

}
