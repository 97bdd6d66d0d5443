package app.storage2

// Marker interface for cache maps
interface CacheMap<K, V>
