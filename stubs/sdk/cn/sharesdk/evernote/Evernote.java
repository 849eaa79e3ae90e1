/*
 * Stand-in for ShareSDK's Evernote platform class: only its name, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.evernote;

public class Evernote {

    public static final String NAME = "Evernote";
}
