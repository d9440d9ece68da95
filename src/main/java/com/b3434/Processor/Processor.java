/*
 * Base of the decorator chain: each wrapper copies parameter from its inner processor, so the
 * whole chain reads one Parameter, and only ConcreteProcessor sets schema.
 */
package com.b3434.Processor;

import com.b3434.Bean.Parameter;

import java.sql.ResultSet;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericRecord;
import org.apache.log4j.Logger;

//装饰者模式
public abstract class Processor {

    Logger log = Logger.getLogger(Processor.class);

    String originStr;
    GenericRecord dataMap;
    Schema schema;
    ResultSet sqlResult;
    Parameter parameter;

    public abstract GenericRecord process(String originStr);


}
