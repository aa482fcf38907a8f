/*
 * Plain data holder for one storage volume's id, name, path, type, state and byte sizes; it sorts
 * by type first and then by path, and getDisplayName builds a label in the form name (path).
 */
package cn.elreza.ko.arena2;

/**
 * 一个存储卷(内部存储, SD卡, U盘)的信息. 自然顺序: 内部存储在前, 其余按路径.
 */
public class StorageInfo implements Comparable<StorageInfo> {
	/** type: 内部存储 */
	public static final int TYPE_INTERNAL = 1;
	/** type: 外部可移除存储 */
	public static final int TYPE_EXTERNAL = 2;
	/** state: 1 已挂载, 2 弹出, 3 移除 */
	public static final int STATE_MOUNTED = 1;

	public int id;
	public String name;
	public String path;
	public int type;
	public int state = STATE_MOUNTED;
	public boolean disabled;
	/** 容量(字节) */
	public long size;
	public long totalSize;
	public long availableSize;
	public long freeSize;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name + " (" + path + ")";
	}

	@Override
	public int compareTo(StorageInfo other) {
		// Subtracting the type codes orders TYPE_INTERNAL (1) before TYPE_EXTERNAL (2), because 1
		// - 2 = -1; path is only compared when the types are equal, so path must be non-null then.
		return type != other.type ? type - other.type : path.compareTo(other.path);
	}
}
