/*
 * Stand-in for the chat translation service (translate.proto's translate.Translator, which
 * Translator calls over gRPC): a gRPC server on 127.0.0.1. No translation engine can be had here,
 * so each text comes back unchanged, with the source language "und" (undetermined). start()
 * points the app at it through the system properties translate.host and translate.port.
 */
package translate;

import com.lorretro.go.translate.Translate.TranslateTextRequest;
import com.lorretro.go.translate.Translate.TranslateTextResponse;

import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rpc.translate.TranslateStub;

public class TranslateServer {
    /** The requests received, in order. */
    public final List<TranslateTextRequest> requests = new CopyOnWriteArrayList<>();
    private Server server;

    public TranslateServer start() throws IOException {
        ServerServiceDefinition service = ServerServiceDefinition.builder("translate.Translator")
                .addMethod(TranslateStub.TRANSLATE_TEXT, ServerCalls.asyncUnaryCall((request, reply) -> {
                    requests.add(request);
                    reply.onNext(TranslateTextResponse.newBuilder().setSource("und").setText(request.getText()).build());
                    reply.onCompleted();
                }))
                .build();
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", 0)).addService(service).build().start();
        System.setProperty("translate.host", "127.0.0.1");
        System.setProperty("translate.port", String.valueOf(server.getPort()));
        return this;
    }

    public void stop() {
        server.shutdownNow();
    }
}
