/*
 * Maps the two known tip-set ids to a position index, a list of novice tip entries and, for one of
 * the sets, a summary text. Unknown ids give -1, null and an empty string. Each tip is paired with
 * a page name numbered from 1. The summary is converted from full-width to half-width characters
 * before it is returned.
 */
package cn.elreza.ko.tv.novice;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.NoviceEntry;

import java.util.ArrayList;
import java.util.List;

public class TipsUtils {

   private static final Logger logger = Logger.getLogger(TipsUtils.class);


	public static int indexOfTipSet(int tipSetId) {
	    int index = -1;
	    switch (tipSetId) {
	        case 102272:
	            // MH
	            index = 0;
	            break;
	        case 102723:
	            // Fired UP
	            index = 1;
	            break;
	    }
	    return index;
	}
	
    public static List<NoviceEntry> loadTips(Context ctx, int mTipSetId) {

    	List<NoviceEntry> entryList = null;

		String[] tips = null;
		switch (mTipSetId) {
			case 102272:
				// MH
				tips = ctx.getResources().getStringArray(R.array.ko_psp_monster_hunter_tips);
				break;
			case 102723:
				// Fired UP
				tips = ctx.getResources().getStringArray(R.array.ko_psp_fire_up_novice_tips);
				break;
		}
		
		if (tips != null) {
			entryList = new ArrayList<NoviceEntry>();
			for (int i = 0; i < tips.length; i++) {
				// Page names count from 1, so tips[0] is paired with "ko_psp_novice_page_1".
				NoviceEntry entry = new NoviceEntry(tips[i], String.format("ko_psp_novice_page_%s", (i + 1)));
				entryList.add(entry);
				logger.d("PpsppNoviceEntry entry :" + entry);
			}
		}
		return entryList;
    }	

   public static String getFiredUpSummary(int tipSetId) {
       String summary = "";
       switch (tipSetId) {
           case 102723:
               // Fired UP
               summary = AppBootstrap.getInstance().application.getResources().getString(R.string.ko_fired_up_summary);
               break;
       }
       TextUtils.isEmpty(summary);
       char[] cs = summary.toCharArray();
       for (int i = 0; i < cs.length; i++) {
           // The ideographic space U+3000 becomes a plain space. Characters 65281 to 65374
           // (full-width '!' to '~') move down by 65248 into ASCII; for example, full-width '１'
           // (65297) becomes '1' (49).
           if (cs[i] == 12288) {//全角转半角
               cs[i] = (char) 32;
           } else if (cs[i] > 65280 && cs[i] < 65375) {
               cs[i] = (char) (cs[i] - 65248);
           }
       }
       summary = new String(cs);
       return summary;
   }
   

}
