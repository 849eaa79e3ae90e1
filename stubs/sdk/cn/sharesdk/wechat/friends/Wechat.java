/*
 * Stand-in for ShareSDK's Wechat platform class: only its name, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
