/*
 * Splits the input on the configured separator and assigns the pieces to the field names by
 * position.
 */
package com.b3434.Processor;

import java.util.List;

import org.apache.avro.generic.GenericRecord;

public class SplitProcessor extends Processor {

    Processor processor;
    String[] strs;

    public SplitProcessor(Processor processor) {
        this.processor = processor;
        parameter = processor.parameter;
    }

    @Override
    public GenericRecord process(String originStr) {
        dataMap = processor.process(originStr);

        if (parameter.getIsSplited()) {
            // The separator is a regular expression, and limit -1 keeps trailing empties, so
            // "a,b," gives [a, b, ""]; with three names and two pieces only two fields are set.
            strs = originStr.split(parameter.getSplitSymbol(), -1);
            List<String> fieldNameList = parameter.getFiledNameSplitedList();
            for (int i = 0; i < fieldNameList.size() && i < strs.length; i++) {
                dataMap.put(fieldNameList.get(i), strs[i]);
            }
        }
        return dataMap;
    }
}
