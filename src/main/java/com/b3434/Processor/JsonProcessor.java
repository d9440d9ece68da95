/*
 * Copies top-level keys of a JSON input into the record as strings, keeping only keys the schema
 * declares and the black list check does not flag.
 */
package com.b3434.Processor;

import com.alibaba.fastjson.JSONObject;
import com.b3434.Service.BlackListService;

import org.apache.avro.generic.GenericRecord;

public class JsonProcessor extends Processor {

    Processor processor;

    public JsonProcessor(Processor processor) {
        this.processor = processor;
        parameter = processor.parameter;
    }

    @Override
    public GenericRecord process(String originStr) {
        dataMap = processor.process(originStr);

        JSONObject jsonObject = JSONObject.parseObject(originStr);
        BlackListService blackListService = new BlackListService(parameter);
        // The schema check is needed because Avro records fail on undeclared names; for example,
        // input {"a":1,"z":2} with schema field a sets only a, to "1".
        for (String i : jsonObject.keySet())
            if (jsonObject.containsKey(i) && dataMap.getSchema().getField(i) != null
                    && !blackListService.checkFiledInBlackList(i)) {
                dataMap.put(i, jsonObject.getString(i));
            }
        return dataMap;
    }
}
