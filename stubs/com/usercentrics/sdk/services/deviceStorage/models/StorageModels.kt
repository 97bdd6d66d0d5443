// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served): the records
// that its device storage keeps (app/storage/ConsentStorage names them; nothing reads into them).
package com.usercentrics.sdk.services.deviceStorage.models

class StorageTCF

class StorageSessionEntry

class StorageSettings

class ConsentsBuffer
