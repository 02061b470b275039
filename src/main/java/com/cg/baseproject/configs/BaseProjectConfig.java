package com.cg.baseproject.configs;

/**
 * Settings of the base library.
 */
public class BaseProjectConfig {

    /**
     * Text of a CommonLoading dialog made without its own message.
     */
    public static String loadingMessage = "加载中...";
}
