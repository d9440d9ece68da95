/*
 * Holds the per-topic switches and name lists that processors read; each Boolean switch starts
 * false so an omitted one reads as off, while absent lists and strings stay null.
 */
package com.b3434.Bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

//参数，由参数Json解析而来，未给出的开关为false
@Getter
@Setter
public class Parameter {

    private String topic;
    private Boolean isAllString = false;
    private Boolean isRegexed = false;
    private List<String> fieldRegex;
    private List<String> filedNameRegexed;
    private Boolean isSplited = false;
    private String splitSymbol;
    private List<String> filedNameSplitedList;
    private Boolean isEncrypted = false;
    private List<String> filedNameEncryptedList;
    private String AESPriKey;
    private List<String> whiteList;
    private List<String> blackList;
}
