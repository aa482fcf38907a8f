/*
 * Moves the avatar grid's selection highlight to whichever cell gains selection; losing selection
 * changes nothing.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

final class AvatarSelectListener implements AdapterView.OnItemSelectedListener {

  AvatarSelectListener(ModifyAvatarActivity activity) {
    this.activity = activity;
  }

  private ModifyAvatarActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                     long id) {
      // The view passed in is the newly selected cell, handed straight to the grid's selectView.
      this.activity.avatarGrid.selectView(view);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) { /* 空实现. */

    }
}
