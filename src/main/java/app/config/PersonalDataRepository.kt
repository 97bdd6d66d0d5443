/*
 * loadPersonalData emits Optional, allowing absence, while observe() emits PersonalData directly;
 * savePersonalData reports through a Completable.
 */
package app.config

import account.PersonalData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

interface PersonalDataRepository {
    fun loadPersonalData(): Observable<Optional<PersonalData>>
    fun savePersonalData(personalData: PersonalData): Completable
    fun observe(): Observable<PersonalData>
}
