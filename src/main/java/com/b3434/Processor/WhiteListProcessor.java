/*
 * Copies only white-listed keys of a JSON input into the record as strings, when the key is
 * present, declared in the schema and not flagged by the black list check.
 */
package com.b3434.Processor;

import com.alibaba.fastjson.JSONObject;
import com.b3434.Service.BlackListService;

import java.util.List;

import org.apache.avro.generic.GenericRecord;

public class WhiteListProcessor extends Processor {

    Processor processor;

    public WhiteListProcessor(Processor processor) {
        this.processor = processor;
        parameter = processor.parameter;
    }

    @Override
    public GenericRecord process(String originStr) {
        dataMap = processor.process(originStr);

        JSONObject jsonObject = JSONObject.parseObject(originStr);

        List<String> whiteList = parameter.getWhiteList();
        BlackListService blackListService = new BlackListService(parameter);
        // Because the loop walks the white list instead of the input's keys, extra input keys are
        // ignored and listed keys missing from the input stay null.
        for (String i : whiteList)
            if (jsonObject.containsKey(i) && dataMap.getSchema().getField(i) != null
                    && !blackListService.checkFiledInBlackList(i)) {
                dataMap.put(i, jsonObject.getString(i));
            }
        return dataMap;
    }
}
