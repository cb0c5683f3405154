/*
 * Shared constants: CODE_LENGTH sets how many digits are generated and compared.
 */
package com.solvilix.mclient.utils.identifyingcode;

/**
 * 验证码配置信息
 * 
 */
public class CheckCodeConfig {

	public static final int DEFAULT_WIDTH = 1200;
	public static final int NOISE_DOT_COUNT = 100;
	public static final int CODE_LENGTH = 4;
	
}
