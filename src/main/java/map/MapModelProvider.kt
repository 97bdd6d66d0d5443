/*
 * Stateless singleton factory whose create returns itself and whose every get builds a new
 * MapModel.
 */
package map

object MapModelProvider : dagger.internal.Factory<MapModel> {

  public override fun `get`(): MapModel {
    return createMapModel()
  }

  @JvmStatic
  public fun create(): MapModelProvider = this

  @JvmStatic
  public fun createMapModel(): MapModel = MapModel()
}
