package zenreRex

import javax.inject.Singleton as Provides
import storage.BaseStorage
import storage.ReactiveStorage
import zenreRex.data.ZenreRex

/**
 * Contacts are persisted under the "SUPPORT_CONTACTS" key as ZenreRex; changing it leaves
 * previously stored data unread.
 */
@Provides
class ZenreRexRepository(reactiveStorage: ReactiveStorage) :
	BaseStorage<ZenreRex>(reactiveStorage, "SUPPORT_CONTACTS", ZenreRex::class.java)
