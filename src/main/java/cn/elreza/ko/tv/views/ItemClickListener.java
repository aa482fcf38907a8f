/*
 * Options are chosen from separate tables for the button and the row, keyed by game.status and for
 * some statuses by game.type or game.id. Option 0 means no match, and nothing is reported.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * Maps clicks on the option button or on the item itself to an option code for the listener.
 */
final class ItemClickListener implements View.OnClickListener {
    final GameManagerItemView itemView;

    private ItemClickListener(GameManagerItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * The package-level constructor used by GameManagerItemView. The byte argument is not read,
     * and construction goes to the private constructor.
     */
    ItemClickListener(GameManagerItemView itemView, byte unused) {
        this(itemView);
    }

    @Override
    public final void onClick(View v) {
        GameManagerItemView itemView = this.itemView;
        int option = 0;
        // Status is read at click time, so the mapping follows the latest refreshState. Status 8
        // has no entry in the button table.
        int status = this.itemView.game.status;

        int viewId = v.getId();
        if (viewId == R.id.game_manager_item_bt_option) {
            switch (status) {
                case -1:
                case 4:
                case 5:
                    option = 1;
                    break;
                case 0:
                case 1:
                case 7:
                    option = 2;
                    break;
                case 2:
                	// In status 2, types 7, 8 and 6 map to option 8 from both the button and the
                	// row. Other types get option 1 from the button and option 3 from the row.
                	if(this.itemView.game.type == 7 || this.itemView.game.type == 8 ||
                			this.itemView.game.type == 6){
                		option = 8;
                	} else {
                		option = 1;
                	}
                    break;
                case 3:
                case 6:
                    option = 6;
                    break;
            }
        } else if(viewId == R.id.game_manager_item_rl_game) {
            // Statuses -1 and 0 both give option 7. Statuses 7 and 8 have no entry for row clicks
            // and send nothing.
            switch (status) {
                case -1:
                    option = 7;
                    break;
                case 0:
                    option = 7;
                    break;
                case 1:
                    option = 5;
                    break;
                case 2:
                	if(this.itemView.game.type == 7 || this.itemView.game.type == 8 ||
                			this.itemView.game.type == 6){
                		option = 8;
                	} else {
                		option = 3;
                	}
                    break;
                case 3:
                case 6:
                    option = 6;
                    break;
                case 4:
                case 5:
            	    // Ids from 1 to 899999 give option 4, and any other id gives option 3.
            	    if(this.itemView.game.id > 0 && this.itemView.game.id < 900000){
            	        option = 4;
            	    }else{
            	        option = 3;
            	    }
                    break;
            }
        }

        // Nothing is reported when no case matched or when no listener is set.
        if (option != 0 && itemView.optionListener != null) {
            itemView.optionListener.onOptionClick(this.itemView.game, option);
        }
    }
}
