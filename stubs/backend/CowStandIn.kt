// Stand-in for the vehicle messaging service (COW), which is not rebuilt: the served MQTT broker
// (Moquette) on loopback, over TLS at ssl://127.0.0.1:8883 with the certificate that the app's
// trust store (assets/HW30MqServerClientTrust.bks) holds; the cities of the data point their MQTT
// address at it. The service publishes the messages of its data folder and nothing else: the file
// DATA/mqtt/TOPIC holds the message of TOPIC, kept by the broker (retained) so that a client that
// subscribes to the topic gets it. Topics that end in ".GZ" carry their message gzipped, as the
// app reads them. What the app publishes (its requests) is kept in `received`; the service answers
// only with what a test publishes (`publish`).
package backend

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import io.moquette.BrokerConstants
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.handler.codec.mqtt.MqttDecoder
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Optional
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue
import java.util.zip.GZIPOutputStream
import org.slf4j.LoggerFactory

class CowStandIn(private val data: File) {
    private val broker = Server()

    /** The messages that the app publishes to the service, as topic and text, in the order they came. */
    val received = LinkedBlockingQueue<Pair<String, String>>()

    fun start() = apply {
        // The broker's own debug and info log stays out of the app's log.
        (LoggerFactory.getLogger("io.moquette") as? Logger)?.level = Level.WARN
        broker.startServer(MemoryConfig(Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", "disabled")
            setProperty("ssl_port", "8883")
            setProperty("jks_path", File("stubs/backend/cow-stand-in.p12").absolutePath)
            setProperty("key_store_type", "pkcs12")
            setProperty("key_store_password", "password")
            setProperty("key_manager_password", "password")
            setProperty("persistence_enabled", "false")
            setProperty("telemetry_enabled", "false")
        }))
        val acceptor = Server::class.java.getDeclaredField("acceptor").apply { isAccessible = true }.get(broker)
        acceptor.javaClass.getDeclaredField("metrics").apply { isAccessible = true }.set(acceptor, Optional.of(LongClientIds))
        broker.addInterceptHandler(object : AbstractInterceptHandler() {
            override fun getID() = "cow-stand-in"
            override fun onSessionLoopError(error: Throwable) = Unit
            override fun onPublish(message: InterceptPublishMessage) {
                received += message.topicName to message.payload.toString(Charsets.UTF_8)
                super.onPublish(message)
            }
        })
        val folder = File(data, "mqtt")
        folder.walkTopDown().filter(File::isFile).forEach { file ->
            val topic = file.relativeTo(folder).invariantSeparatorsPath
            val message = if (topic.endsWith(".GZ")) gzip(file.readBytes()) else file.readBytes()
            broker.internalPublish(
                MqttMessageBuilders.publish().topicName(topic).retained(true).qos(MqttQoS.AT_LEAST_ONCE)
                    .payload(Unpooled.wrappedBuffer(message)).build(),
                "cow-stand-in",
            )
        }
    }

    /** Publishes [message] on [topic] as the service does (gzipped on a ".GZ" topic): a test's answer to a request. */
    fun publish(topic: String, message: String) {
        val bytes = if (topic.endsWith(".GZ")) gzip(message.toByteArray()) else message.toByteArray()
        broker.internalPublish(
            MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.wrappedBuffer(bytes)).build(),
            "cow-stand-in",
        )
    }

    fun stop() = broker.stopServer()

    /**
     * Netty's MQTT decoder holds MQTT 3.1's client ids to 23 characters, where COW takes the app's
     * longer ones ("a:" and a UUID, or the driver's UUID). Each connection's decoder is replaced by
     * one that takes them, from the broker's slot for a metrics handler: the one handler of its
     * caller's that the broker (0.17) adds to every connection, after the decoder.
     */
    @ChannelHandler.Sharable
    private object LongClientIds : ChannelInboundHandlerAdapter() {
        override fun handlerAdded(context: ChannelHandlerContext) {
            context.pipeline().replace("decoder", "decoder", MqttDecoder(BrokerConstants.DEFAULT_NETTY_MAX_BYTES_IN_MESSAGE, Int.MAX_VALUE))
        }
    }

    private fun gzip(bytes: ByteArray) =
        ByteArrayOutputStream().also { stream -> GZIPOutputStream(stream).use { it.write(bytes) } }.toByteArray()
}
