/*
 * Builds one processor from a mode and UTF-8 files, then feeds it each standard-input line and
 * prints each resulting record on its own line.
 */
package com.b3434;

import com.b3434.Factory.ProcessorFactory;
import com.b3434.Processor.Processor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

//示例调用方: Example offline PARAMETER_FILE | Example json|relationship PARAMETER_FILE DEMO_FILE，输入行来自标准输入
public class Example {

    public static void main(String[] args) throws Exception {
        // args[1] is always the parameter file; too few arguments fail with
        // ArrayIndexOutOfBoundsException before any input is read.
        String parameter = read(args[1]);
        Processor processor;
        if (args[0].equals("offline")) {
            processor = ProcessorFactory.createOfflineProcessor(parameter);
        } else if (args[0].equals("json")) {
            // The json and relationship modes also need a demo record file in args[2], whose keys
            // shape the schema.
            processor = ProcessorFactory.createJsonProcessor(parameter, read(args[2]));
        } else if (args[0].equals("relationship")) {
            processor = ProcessorFactory.createRelationshipProcessor(parameter, read(args[2]));
        } else {
            throw new IllegalArgumentException("mode must be offline, json or relationship: " + args[0]);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Runs until end of input, and an exception from process stops the loop.
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println(processor.process(line));
        }
    }

    static String read(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }
}
