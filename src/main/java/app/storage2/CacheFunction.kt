/*
 * Function type from P to R; StorageManager returns it for nullable memoized results.
 */
package app.storage2

interface CacheFunction<P, R> : (P) -> R
