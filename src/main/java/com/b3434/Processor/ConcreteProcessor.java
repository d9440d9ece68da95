/*
 * Starts every chain: each call creates a fresh, empty Avro record for the schema and keeps the
 * input, and the wrappers around it fill that record.
 */
package com.b3434.Processor;

import com.b3434.Bean.Parameter;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericRecord;

//处理器
public class ConcreteProcessor extends Processor {

    public ConcreteProcessor(Schema schema, Parameter p) {
        this.schema = schema;
        parameter = p;
    }

    @Override
    public GenericRecord process(String originStr) {
        dataMap = new GenericData.Record(schema);
        this.originStr = originStr;
        return dataMap;
    }
}
