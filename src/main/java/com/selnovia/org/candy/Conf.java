/*
 * Holds one shared string constant that other classes read as a statistics key.
 */
package com.selnovia.org.candy;

public class Conf {

	/*百度统计密钥*/
	public static final String BAIDU_APPKEY = "YOUR_BAIDU_APPKEY";
}
