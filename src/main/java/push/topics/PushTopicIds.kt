package push.topics

import push.domain.PushTopic

// Ids of all push topics except RADAR.
fun getTopicIds(): Set<String> {
    // Matches on the enum constant name, so renaming RADAR silently includes it.
    return PushTopic.entries.filter { it.name != "RADAR" }
        .map { it.id }
        .toSet()
}
