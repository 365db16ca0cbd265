/*
 * Turns bracketed emoticon names in a text, such as "[smile]", into inline images.
 * buildExpressionText matches each bracket pair that holds no nested brackets and hands the text
 * to appendExpressionSpans. That method looks up the inner name in the string array
 * expression_names and finds the drawable by reflection on R.drawable. Spans are set on the
 * SpannableString in place, one per recursive call.
 */
package com.jalnorix.bbs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionHelper {
    public static SpannableString buildExpressionText(Context context,String tx){
        SpannableString ss=new SpannableString(tx);
        String patternString = "\\[[^\\[\\]]*\\]";//正则表达式
        Pattern emoji = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        try{
            // A reflection failure, such as a missing drawable field, stops the walk and is logged
            // here; spans that were already set stay on the text.
            appendExpressionSpans(context, ss, emoji,0);
        }
        catch(Exception e){
            Log.e("dealExpression", e.getMessage());
        }

        return  ss;
    }

    public static void appendExpressionSpans(Context context, SpannableString spannableString, Pattern patten, int start) throws IllegalAccessException, NoSuchFieldException {
        Matcher matcher = patten.matcher(spannableString);
        while(matcher.find()){
            int resId=0;
            String key=matcher.group();
            // Matches before start were handled by an outer call and are skipped.
            if(matcher.start()<start){
                continue;
            }
            ToastUtil.log("key"+key);
            String[] expressionNames=context.getResources().getStringArray(R.array.expression_names);
            String res_name="";
            // 表情名在数组中的序号对应资源名 f_0xx
            for(int i=1;i<expressionNames.length+1;i++){
                if(key.replace("[","").replace("]","").equals(expressionNames[i-1])) {
                    // The array index i is 1-based, so the 3rd name gives f_003 and the 12th gives
                    // f_012. The 100th would give f_0100. If a name appears twice in the array,
                    // the last index wins.
                    if(i<10)
                    {
                        res_name="f_00"+i;
                    }
                    else
                    {
                        res_name="f_0"+i;
                    }

                }

            }
            // Names that are not in the array stay as plain text, and the search moves on to the
            // next match.
            if(res_name.equals("")){
                continue;
            }
            Field field = R.drawable.class.getDeclaredField(res_name);
            resId = Integer.parseInt(field.get(null).toString());
            ToastUtil.log("resId --- " + resId);
            if(resId== 0){
                continue;
            }

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            ImageSpan span = new ImageSpan(context, bitmap);
            spannableString.setSpan(span, matcher.start(), matcher.start()+key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each call sets at most one span, then recurses with a fresh matcher from just past
            // that span and breaks. For "a[x]b[y]", the first call spans [x] at 1 to 4, and the
            // recursive call with start 4 skips [x] and spans [y]. A match that ends at the end of
            // the text stops the walk.
            if(matcher.start()+key.length()<spannableString.length()){
                appendExpressionSpans(context, spannableString, patten,matcher.start()+key.length());
                break;
            }
            break;
        }
    }
}
