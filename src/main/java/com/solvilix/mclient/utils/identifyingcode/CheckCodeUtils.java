package com.solvilix.mclient.utils.identifyingcode;

/**
 * 验证码工具类
 * 
 */
public class CheckCodeUtils {

	/**
	 * 生成四位整型验证码，每一位都是0-9之间数组
	 * 
	 * @return
	 */
	public static int[] generateDigits() {
		int[] nums = new int[CheckCodeConfig.CODE_LENGTH];
		for (int i = 0; i < CheckCodeConfig.CODE_LENGTH; i++) {
			// Math.random() is always below 1, so each digit is between 0 and 9.
			nums[i] = (int) (Math.random() * 10);
		}
		return nums;
	}

	/**
	 * 生成干扰的线条
	 * 
	 * @param h
	 *            空间的高
	 * @param w
	 *            空间的宽
	 * @return 线条的坐标信息
	 */
	public static int[] randomLine(int h, int w) {
		int[] pos = new int[4];
		for (int i = 0; i < pos.length; i += 2) {
			pos[i] = (int) (Math.random() * w);
			pos[i + 1] = (int) (Math.random() * h);
		}
		return pos;
	}

	/**
	 * 生成干扰的点
	 * 
	 * @param h
	 *            空间的高
	 * @param w
	 *            空间的宽
	 * @return 返回生成点的坐标信息
	 */
	public static int[] randomPoint(int h, int w) {
		int[] pos = new int[4];
		pos[0] = (int) (Math.random() * w);
		pos[1] = (int) (Math.random() * h);
		return pos;
	}

	/**
	 * 执行输入的验证码字符串与生成的验证码对比
	 * 
	 * @param params
	 *            用作校验的用户输入的四位验证码
	 * @param num
	 *            系统生成的四位验证码
	 * @return 是否相等
	 */
	public static boolean checkCode(String params, int[] num) {
		boolean flag = false;
		// Any other length, including empty, returns false without comparing. A null params
		// throws.
		if (params.length() == CheckCodeConfig.CODE_LENGTH) {
			String checkStr = "";
			for (int i = 0; i < CheckCodeConfig.CODE_LENGTH; i++) {
				// Digits are joined as text, so {0,4,1,9} gives "0419" and the leading zero must
				// be typed.
				checkStr += num[i];
			}
			if (params.equals(checkStr)) {
				flag = true;
			}
		} else {
			System.out.println("te.checkNum()return falsess");
		}
		return flag;
	}

	/**
	 * 根据控件的高度h生成一个坐标值y。将输出的数值的最大值和最小值进行限制
	 * 
	 * @param h
	 *            控件的高
	 * @return y坐标
	 */
	public static int randomCoordinate(int h) {
		int y = (int) (Math.random() * h);
		// Keeps digits inside the view. With h = 100, y = 30 becomes 50 and y = 60 becomes 80.
		// When h is below 100, the first branch decides.
		if (y < 50) {
			y = 50;
		} else if (y > (h - 50)) {
			y = (h - 20);
		}
		return y;
	}
}
