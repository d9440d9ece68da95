/*
 * Mutable holder of an Avro record schema's namespace, type, name and field objects, whose chained
 * setters return the same instance.
 */
package com.b3434.Bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

//Avro schema，由fastjson写成文本
@Getter
@Setter
@Accessors(chain = true)
public class Schema {

    private String namespace;
    private String type;
    private String name;
    private List<JSONObject> fields;
}
