/*
 * Demonstrates the invite-code regex by printing every match it finds in a sample message to
 * standard output.
 */
package com.belraren.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestPattern {

    public static void main(String args[]) {

        // The lookbehind and lookahead keep the prefix and closing bracket out of the match, so
        // only 1212 prints; the other bracketed values lack the required prefix.
        String pattern = "(?<=邀请码【)([A-Za-z0-9]?)+(?=】)";

        String content = "[红包]前往应用宝下载【示例应用】\n" +
                "[红包]填我邀请码【1212】\n" +
                "[红包]即可领最高【1000元】现金\n" +
                "[红包]复制此消息可自动填邀请码";

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(content);

        while (m.find()) {
            System.out.println(m.group(0));
        }
    }
}
