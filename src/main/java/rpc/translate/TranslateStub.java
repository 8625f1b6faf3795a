/*
 * Blocking gRPC client for a single unary call. A static method descriptor names the remote method
 * and converts requests and responses with protobuf marshallers. translateText runs the call on
 * the stub's channel with its current call options, and gRPC's copy methods create new stubs
 * through build.
 */
package rpc.translate;

import com.lorretro.go.translate.Translate.TranslateTextRequest;
import com.lorretro.go.translate.Translate.TranslateTextResponse;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;

/** The blocking client of the translation service (translate.proto's translate.Translator). */
public final class TranslateStub extends AbstractBlockingStub<TranslateStub> {
    /**
     * Describes the method "translate.Translator/TranslateText". The default instances only tell
     * the marshallers which message types to parse.
     */
    public static final MethodDescriptor<TranslateTextRequest, TranslateTextResponse> TRANSLATE_TEXT =
            MethodDescriptor.<TranslateTextRequest, TranslateTextResponse>newBuilder()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName(MethodDescriptor.generateFullMethodName("translate.Translator", "TranslateText"))
                    .setRequestMarshaller(ProtoUtils.marshaller(TranslateTextRequest.getDefaultInstance()))
                    .setResponseMarshaller(ProtoUtils.marshaller(TranslateTextResponse.getDefaultInstance()))
                    .build();

    /** The third argument is unused. */
    public TranslateStub(Channel channel, CallOptions callOptions, Object unused) {
        super(channel, callOptions);
    }

    @Override
    protected TranslateStub build(Channel channel, CallOptions callOptions) {
        // The AbstractStub copy methods, such as withDeadline, call this to make a stub with
        // changed options; the unused argument is passed as null.
        return new TranslateStub(channel, callOptions, null);
    }

    public TranslateTextResponse translateText(TranslateTextRequest request) {
        // Blocks the calling thread until the response arrives; a failed call is thrown as a
        // StatusRuntimeException.
        return ClientCalls.blockingUnaryCall(getChannel(), TRANSLATE_TEXT, getCallOptions(), request);
    }
}
