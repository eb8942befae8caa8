/*
 * Builds two space-separated strings from the same text, one of its characters and one of their
 * pinyin, so that token i in each belongs to character i. getPinyinString asks pinyin4j for
 * lowercase, tone-marked readings with ü. It takes the first reading of each character and keeps
 * characters that have no reading unchanged, which keeps the token counts equal.
 */
package com.oc.reading.ocreadingsystem.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 * getFormatHanzi 与 getPinyinString 都以空格分隔，每个字对应一个拼音(非汉字原样)，位置一一对应
 */
public class PinyinUtils {

    /**
     * 汉字逐字以空格分隔，如 "春眠" -> "春 眠"
     */
    public static String getFormatHanzi(String hanzi) {
        StringBuilder sb = new StringBuilder();
        // A separator goes before every token but the first; empty input gives an empty string.
        for (int i = 0; i < hanzi.length(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(hanzi.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 带声调的拼音，以空格分隔，如 "春眠" -> "chūn mián"
     */
    public static String getPinyinString(String hanzi) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hanzi.length(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            char c = hanzi.charAt(i);
            String[] pinyins = null;
            try {
                // pinyin4j returns null for characters it has no reading for, such as letters or
                // punctuation.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters with several readings use only the first.
            if (pinyins != null && pinyins.length > 0) {
                //pinyin4j 的第三声用了短音符(ă)，换成正确的(ǎ)
                sb.append(pinyins[0].replace('ă', 'ǎ').replace('ĕ', 'ě').replace('ĭ', 'ǐ')
                        .replace('ŏ', 'ǒ').replace('ŭ', 'ǔ'));
            } else {
                // Copying the character unchanged keeps this token aligned with getFormatHanzi.
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
