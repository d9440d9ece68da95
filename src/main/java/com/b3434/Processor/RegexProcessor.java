/*
 * Fills record fields from regular expressions in the parameters, storing the whole first match of
 * each.
 */
package com.b3434.Processor;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.avro.generic.GenericRecord;

public class RegexProcessor extends Processor {

    Processor processor;

    public RegexProcessor(Processor processor) {
        this.processor = processor;
        parameter = processor.parameter;
    }

    @Override
    public GenericRecord process(String originStr) {
        dataMap = processor.process(originStr);

        List<String> regexs = parameter.getFieldRegex();
        List<String> fieldNameRegexed = parameter.getFiledNameRegexed();
        // Pattern i fills name i, so the name list must be at least as long; no match leaves the
        // field null. For example, \d+ on "id=42 x=7" stores "42".
        for (int i = 0; i < regexs.size(); i++) {
            Pattern pattern = Pattern.compile(regexs.get(i));
            Matcher matcher = pattern.matcher(originStr);
            if (matcher.find()) {
                dataMap.put(fieldNameRegexed.get(i), matcher.group(0));
            }
        }
        return dataMap;
    }
}
