/*
 * Stores the whole input unchanged in originstr, the field that createOfflineSchema declares when
 * isAllString is set.
 */
package com.b3434.Processor;

import org.apache.avro.generic.GenericRecord;

public class OriginProcessor extends Processor {

    Processor processor;

    public OriginProcessor(Processor processor) {
        this.processor = processor;
        parameter = processor.parameter;
    }

    @Override
    public GenericRecord process(String originStr) {
        dataMap = processor.process(originStr);
        dataMap.put("originstr",originStr);
        return dataMap;
    }
}
