/*
 * Answers whether a field name is on the parameter's blacklist, which is captured once at
 * construction.
 */
package com.b3434.Service;

import com.b3434.Bean.Parameter;

import java.util.List;

//黑名单中的字段不进入schema和记录
public class BlackListService {

    List<String> blackList;

    public BlackListService(Parameter parameter) {
        blackList = parameter.getBlackList();
    }

    public boolean checkFiledInBlackList(String filedName) {
        // A null list blocks no name, and matching is exact.
        return blackList != null && blackList.contains(filedName);
    }
}
