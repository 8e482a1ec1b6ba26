/*
 * Stand-in for the app's MQTT push broker (tcp://broker.example:1883, read by
 * TonbrightMqttService through the system property tonghui.mqtt.broker): an in-JVM Moquette
 * broker on 127.0.0.1, an ephemeral port, without persistence or telemetry. The stand-in server
 * publishes its order notices through it to "topic.<memberid>".
 */
package standin.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

final class MqttBroker {

    private static Server broker;
    private static int port;

    private MqttBroker() {
    }

    /** Starts the broker once; returns its URI ("tcp://127.0.0.1:port"). */
    static synchronized String start() {
        // A free port is chosen here (Server.getPort() may race with the broker's own start-up
        // threads); another process may take it before the broker binds it, so a failed start
        // tries again on a new one.
        for (int attempt = 1; broker == null; attempt++) {
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException("no free port for the MQTT broker", e);
            }
            p.setProperty("port", String.valueOf(port));
            p.setProperty("websocket_port", "disabled");
            p.setProperty("allow_anonymous", "true");
            p.setProperty("persistence_enabled", "false");
            p.setProperty("telemetry_enabled", "false");
            Server s = new Server();
            try {
                s.startServer(new MemoryConfig(p));
                broker = s;
            } catch (Exception e) {
                try {
                    s.stopServer();
                } catch (RuntimeException ignored) {
                    // only part of it had started
                }
                if (attempt == 5) {
                    throw new IllegalStateException("MQTT broker failed to start", e);
                }
            }
        }
        return "tcp://127.0.0.1:" + port;
    }

    static synchronized void publish(String topic, String payload) {
        if (broker == null) {
            return;
        }
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false)
                .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8))
                .build(), "standin-server");
    }
}
