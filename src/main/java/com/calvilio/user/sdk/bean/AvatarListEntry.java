package com.calvilio.user.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The preset avatars a user can choose from.
 */
public class AvatarListEntry implements Serializable {
    public List<AvatarItem> list;

    public static class AvatarItem implements Serializable {
        public String figure_url;
    }
}
