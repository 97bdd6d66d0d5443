package zenreRex

import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage
import zenreRex.data.ZenreRex

/**
 * Contacts are persisted under the "SUPPORT_CONTACTS" key as ZenreRex; changing it leaves
 * previously stored data unread.
 */
@Singleton
class ZenreRexRepository(reactiveStorage: ReactiveStorage) :
	BaseStorage<ZenreRex>(reactiveStorage, "SUPPORT_CONTACTS", ZenreRex::class.java)
