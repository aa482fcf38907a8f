/*
 * Maps numeric template ids to move-list HTML file names, button labels and per-fighter
 * descriptions. The fighter lists are parsed from four string-array resources once, when
 * getInstance first builds the singleton, and getFighterDescription reads from them afterwards.
 * Ids 100011, 101923 and 101926 have labels and lists, 100680 has a list, and 101946 and 101919
 * have only a file name.
 */
package cn.elreza.ko.tv.animation;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.PageState;

import java.util.ArrayList;
import java.util.List;

public class FighterTemplateRepository {
    private final static Logger logger = Logger.getLogger(FighterTemplateRepository.class);
    /**
     * Guards the lazy creation of instance so loadFighters runs only once.
     */
    private static final Object lock = new Object();
    private static final SparseArray<String> templetFileNames;
    private static FighterTemplateRepository instance = null;
    /**
     * Lists keep the order of their resource arrays, so a position here is the index
     * getFighterDescription looks up, not PageState.index.
     */
    private List<PageState> basicFighters;
    private List<PageState> sanguoFighters;
    private List<PageState> oldFighters;
    /**
     * add vib_box fighters. 100680
     */
    private List<PageState> vibBoxFighters;

    /**
     * This is true only for the three ids that getButtonLabel labels; 100680 gives false even
     * though it has a fighter list.
     */
    public static boolean isBasicTemplet(int templetId) {
        return (templetId == 100011) || (templetId == 101923) || (templetId == 101926);
    }

    /**
     * Returns null for any id not added in the static block.
     */
    public static String getTemplateFileName(int templetId) {
        return templetFileNames.get(templetId);
    }

    /**
     * A null context returns null without creating anything. The context is used only on the first
     * successful call; later calls return the same instance whatever context they pass.
     */
    public static FighterTemplateRepository getInstance(Context context) {
        if (context == null) {
            return null;
        }
        synchronized (lock) {
            if (instance == null) {
                // 创建单例对象
                instance = new FighterTemplateRepository(context);
            }
        }
        return instance;
    }

    /**
     * 单例
     */
    private FighterTemplateRepository(Context context) {
        super();
        // 加载角色,异常技列表
        loadFighters(context);
    }

    /**
     * 返回按钮文本
     */
    public static String getButtonLabel(Context context, int templetId, int index) {
        // Returns null for an index outside 0…3 or for an id other than the three with labels.
        if (context == null) {
            throw new NullPointerException();
        }
        if (index < 0 || index > 3) {
            return null;
        }
        Resources res = context.getResources();
        // 基础版按钮
        if (templetId == 100011) {
            switch (index) {
                case 0:
                    return res.getString(R.string.ko_btn_a_fuc);
                case 1:
                    return res.getString(R.string.ko_btn_b_fuc);
                case 2:
                    return res.getString(R.string.ko_btn_c_fuc);
                case 3:
                    return res.getString(R.string.ko_btn_d_fuc);
            }
            // 三国版按钮
        } else if (templetId == 101923) {
            switch (index) {
                case 0:
                    return res.getString(R.string.ko_btn_a_tkw_fuc);
                case 1:
                    return res.getString(R.string.ko_btn_b_tkw_fuc);
                case 2:
                    return res.getString(R.string.ko_btn_c_tkw_fuc);
                case 3:
                    return res.getString(R.string.ko_btn_d_tkw_fuc);
            }
            // 怀旧版按钮
        } else if (templetId == 101926) {
            // The same four strings as 101923 are used here.
            switch (index) {
                case 0:
                    return res.getString(R.string.ko_btn_a_tkw_fuc);
                case 1:
                    return res.getString(R.string.ko_btn_b_tkw_fuc);
                case 2:
                    return res.getString(R.string.ko_btn_c_tkw_fuc);
                case 3:
                    return res.getString(R.string.ko_btn_d_tkw_fuc);
            }
        }
        return null;
    }

    static {
        // append falls back to a sorted insert when a key is smaller than the last one (100680
        // after 101926), so lookups by id still work.
        templetFileNames = new SparseArray<String>(6);
        templetFileNames.append(100011, "moves_templet_basic.html");
        templetFileNames.append(101923, "moves_templet_basic_sanguo.html");
        templetFileNames.append(101926, "moves_templet_basic_old.html");
        templetFileNames.append(100680, "moves_templet_basic_sfbox.html");
        templetFileNames.append(101946, "moves_templet_basic_1945.html");
        templetFileNames.append(101919, "moves_templet_basic_metal5.html");
    }

    /**
     * Each resource item reads "index|title|subtitle|message"; the pipe is escaped because split
     * takes a regex. For example, "3|A|B|C" gives index 3, title A, subtitle B, message C. A null
     * item or one without exactly four fields still adds a default PageState, which keeps
     * positions aligned with the resource array. split drops trailing empty fields, so "3|A|B|"
     * counts as three fields. A non-numeric first field throws NumberFormatException out of the
     * constructor and getInstance.
     */
    private void loadFighters(Context context) {
        this.basicFighters = new ArrayList<PageState>();
        this.sanguoFighters = new ArrayList<PageState>();
        this.oldFighters = new ArrayList<PageState>();
        this.vibBoxFighters = new ArrayList<PageState>();
        Resources res = context.getResources();
        String[] basicItemArray = res.getStringArray(R.array.ko_fighter97_info_list);
        String[] sanguoItemArray = res.getStringArray(R.array.ko_fighter_sanguo_info_list);
        String[] oldItemArray = res.getStringArray(R.array.ko_fighter_old_info_list);
        String[] vibBoxItemArray = res.getStringArray(R.array.ko_fighter_vib_box_info_list);
        // 基础版
        PageState fighter = null;
        for (String item : basicItemArray) {
            // This default entry is kept when the item is null or malformed; when the item parses,
            // it is replaced below.
            fighter = new PageState();
            if (item != null) {
                String[] array = item.split("\\|");
                if (array != null && array.length == 4) {
                    fighter = new PageState();
                    fighter.index = Integer.parseInt(array[0]);
                    fighter.title = array[1];
                    fighter.subtitle = array[2];
                    fighter.message = array[3];
                }
            }
            this.basicFighters.add(fighter);
        }
        // 三国版
        fighter = null;
        for (String item : sanguoItemArray) {
            fighter = new PageState();
            if (item != null) {
                String[] array = item.split("\\|");
                if (array != null && array.length == 4) {
                    fighter = new PageState();
                    fighter.index = Integer.parseInt(array[0]);
                    fighter.title = array[1];
                    fighter.subtitle = array[2];
                    fighter.message = array[3];
                }
            }
            this.sanguoFighters.add(fighter);
        }
        // 怀旧版
        fighter = null;
        for (String item : oldItemArray) {
            fighter = new PageState();
            if (item != null) {
                String[] array = item.split("\\|");
                if (array != null && array.length == 4) {
                    fighter = new PageState();
                    fighter.index = Integer.parseInt(array[0]);
                    fighter.title = array[1];
                    fighter.subtitle = array[2];
                    fighter.message = array[3];
                }
            }
            this.oldFighters.add(fighter);
        }
        fighter = null;
        for (String item : vibBoxItemArray) {
            fighter = new PageState();
            if (item != null) {
                String[] array = item.split("\\|");
                if (array != null && array.length == 4) {
                    fighter = new PageState();
                    fighter.index = Integer.parseInt(array[0]);
                    fighter.title = array[1];
                    fighter.subtitle = array[2];
                    fighter.message = array[3];
                }
            }
            this.vibBoxFighters.add(fighter);
        }
    }

    /**
     * Returns the message at list position index for the four ids with lists. Other ids or an
     * out-of-range index give null, and an entry from a malformed item gives PageState's default
     * message.
     */
    public final String getFighterDescription(int templetId, int index) {
        String description = null;
        switch (templetId) {
            case 100011:
                if (index < this.basicFighters.size() && index >= 0) {
                    description = this.basicFighters.get(index).message;
                }
                break;
            case 101923:
                if (index < this.sanguoFighters.size() && index >= 0) {
                    description = this.sanguoFighters.get(index).message;
                }
                break;
            case 101926:
                if (index < this.oldFighters.size() && index >= 0) {
                    description = this.oldFighters.get(index).message;
                }
                break;
            case 100680:
                if (index < this.vibBoxFighters.size() && index >= 0) {
                    description = this.vibBoxFighters.get(index).message;
                }
                break;
            default:
                break;
        }
        return description;
    }
}
