// Stand-in for Glide's DataSource under its shrunk name (Glide is served, without these names): the same values.
package z6;

public enum a_2 {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
