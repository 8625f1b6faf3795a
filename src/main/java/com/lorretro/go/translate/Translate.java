/*
 * Defines two protobuf messages: a request with target and text strings, and a response with
 * source and text strings. Each message has a nested Builder, a PARSER and a read interface that
 * both the message and its Builder implement. A static block builds the file descriptor once and
 * takes message types 0 and 1 to make the field accessor tables used by the reflective methods.
 * Data comes in through a Builder (set, merge, then build) or through PARSER, whose constructor
 * reads tagged values until it sees a zero tag or parseUnknownField declines one. Data goes out
 * through writeTo and getSerializedSize, which both skip empty strings, so an empty field and an
 * absent one encode the same way. Each string field holds either a String or a ByteString, and the
 * getters replace it in place with whichever form was last asked for.
 */
package com.lorretro.go.translate;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import d.n.d.a1;
import d.n.d.d2;
import d.n.d.k_2;
import d.n.d.m1;
import d.n.d.u;
import d.n.d.v0;
import d.n.d.w;
import d.n.d.y0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the descriptors and the two message types; the private constructor keeps the class from
 * being instantiated.
 */
public final class Translate {
    private Translate() {
    }

    /**
     * Descriptor for message type 0, set once in the static block; the request's getDescriptor and
     * both of its Builder descriptor methods return it.
     */
    private static final Descriptors.Descriptor internal_static_translate_TranslateTextRequest_descriptor;
    /**
     * Accessor table for the request, naming its fields Target and Text in field-number order;
     * internalGetFieldAccessorTable finishes binding it on first use.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_translate_TranslateTextRequest_fieldAccessorTable;
    /**
     * Descriptor for message type 1, used the same way by the response class and its Builder.
     */
    private static final Descriptors.Descriptor internal_static_translate_TranslateTextResponse_descriptor;
    /**
     * Accessor table for the response with field names Source and Text, in the order of field
     * numbers 1 and 2.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_translate_TranslateTextResponse_fieldAccessorTable;
    /**
     * Assigned first in the static block; the lookups that follow read it through getDescriptor,
     * so that assignment has to stay ahead of them.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Must run before the two lookups below because getDescriptor only returns this field; the
        // empty dependency array means no other file descriptors are linked in.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
        // Index 0 is bound to the request and index 1 to the response, so the order of message
        // types in the descriptor decides which class gets which table.
        Descriptors.Descriptor requestDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_translate_TranslateTextRequest_descriptor = requestDescriptor;
        // The camel-case names let the accessor table find methods such as getTarget and setText
        // by name; the order must match field numbers 1 and 2.
        internal_static_translate_TranslateTextRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(requestDescriptor, new String[]{"Target", "Text"});
        Descriptors.Descriptor responseDescriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_translate_TranslateTextResponse_descriptor = responseDescriptor;
        // Same pattern for the response, with Source in place of Target.
        internal_static_translate_TranslateTextResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(responseDescriptor, new String[]{"Source", "Text"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Casts the registry to w and forwards it, so this overload behaves like the one below; a
     * registry that is not a w fails the cast with ClassCastException.
     */
    public static void registerAllExtensions(u registry) {
        registerAllExtensions((w) registry);
    }

    /**
     * Empty body: nothing is added to the registry.
     */
    public static void registerAllExtensions(w registry) {
    }

    /**
     * Request message with target as field 1 and text as field 2; instances come from the Builder,
     * from PARSER, or from the shared default instance.
     */
    public static final class TranslateTextRequest extends GeneratedMessageV3 implements TranslateTextRequestOrBuilder {
        /**
         * These numbers give the wire tags that the parsing constructor checks: (1 << 3) | 2 is 10
         * and (2 << 3) | 2 is 18, with 2 being the length-delimited wire type.
         */
        public static final int TARGET_FIELD_NUMBER = 1;
        public static final int TEXT_FIELD_NUMBER = 2;
        /**
         * Shared instance with both strings empty; toBuilder and Builder.mergeFrom compare against
         * it by identity to skip work.
         */
        private static final TranslateTextRequest DEFAULT_INSTANCE = new TranslateTextRequest();
        /**
         * Used by every static parse method and by Builder.mergeFrom_14; it only runs the parsing
         * constructor, so a partly read message reaches callers through the exception it throws.
         */
        private static final m1<TranslateTextRequest> PARSER = new d.n.d.c<TranslateTextRequest>() {
            @Override
            public TranslateTextRequest parsePartialFrom(k_2 input, w registry) throws InvalidProtocolBufferException {
                return new TranslateTextRequest(input, registry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Holds either a String or a ByteString; the getters swap it for the form requested, and
         * volatile makes the swapped reference visible to other threads.
         */
        private volatile Object target_;
        private volatile Object text_;
        /**
         * -1 means not yet computed; isInitialized replaces it with 1 on its first call.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used by buildPartial, which copies the field values in after this constructor returns.
         */
        private TranslateTextRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Both fields default to the empty string, so a new message has the same content as
         * DEFAULT_INSTANCE.
         */
        private TranslateTextRequest() {
            this.target_ = "";
            this.text_ = "";
        }

        /**
         * Parsing constructor: starts from the empty defaults, then fills fields from the input
         * one tag at a time until the loop ends.
         */
        private TranslateTextRequest(k_2 input, w extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            // A null registry throws NullPointerException before any input is read.
            Objects.requireNonNull(extensionRegistryLite);
            // Collects the tags the loop does not match, through parseUnknownField; it becomes
            // unknownFields on both the normal and the failing exit.
            d2.b newBuilder = d2.b();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // Each pass takes one value from input.H(); zero ends the loop, as does a
                        // false result from parseUnknownField, and any other value leads to
                        // another pass.
                        int readTag = input.H();
                        if (readTag != 0) {
                            // Tag 10 is field 1, tag 18 is field 2 (both length-delimited).
                            if (readTag == 10) {
                                // Stores the raw value from input.G(); if tag 10 appears again,
                                // the later value overwrites this one, so the last occurrence
                                // wins.
                                this.target_ = input.G();
                                continue;
                            }
                            if (readTag == 18) {
                                this.text_ = input.G();
                                continue;
                            }
                            // A true result means the tag was taken into newBuilder and reading
                            // continues; false falls through and ends the loop.
                            if (parseUnknownField(input, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partly filled message to the exception so
                        // Builder.mergeFrom_14 can keep what was read before the error.
                        e.f = this;
                        throw e;
                    } catch (IOException ioException) {
                        // Any other IOException is wrapped, so this constructor only throws
                        // InvalidProtocolBufferException, still carrying the partial message.
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioException);
                        wrapped.f = this;
                        throw wrapped;
                    }
                } catch (Throwable throwable) {
                    // Runs on every failure so the partial message handed out through the
                    // exception has its unknown fields set before the rethrow.
                    this.unknownFields = newBuilder.build_2();
                    makeExtensionsImmutable();
                    throw throwable;
                }
            }
            // Normal exit: the collected unknown fields are stored, and re-serialising writes them
            // back after the known fields.
            this.unknownFields = newBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Translate.internal_static_translate_TranslateTextRequest_descriptor;
        }

        /**
         * Calls toBuilder on the default instance, which returns an empty Builder without any
         * merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the given message, so its non-empty fields and unknown fields
         * are copied; a null argument fails with NullPointerException inside mergeFrom.
         */
        public static Builder newBuilder(TranslateTextRequest translateTextRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(translateTextRequest);
        }

        /**
         * Reads one length-prefixed message; the library returns null if the stream is already at
         * its end.
         */
        public static TranslateTextRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static TranslateTextRequest parseDelimitedFrom(InputStream inputStream, w registry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, registry);
        }

        /**
         * The ByteBuffer, ByteString and byte array overloads pass straight to PARSER, so any
         * failure shows up as InvalidProtocolBufferException.
         */
        public static TranslateTextRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static TranslateTextRequest parseFrom(ByteBuffer byteBuffer, w registry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, registry);
        }

        public static TranslateTextRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static TranslateTextRequest parseFrom(ByteString byteString, w registry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, registry);
        }

        /**
         * The k_2 and InputStream overloads go through parseWithIOException, which rethrows an
         * underlying IOException as itself rather than in the protobuf wrapper.
         */
        public static TranslateTextRequest parseFrom(k_2 input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TranslateTextRequest parseFrom(k_2 input, w registry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
        }

        public static TranslateTextRequest parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static TranslateTextRequest parseFrom(InputStream inputStream, w registry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, registry);
        }

        public static TranslateTextRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static TranslateTextRequest parseFrom(byte[] bytes, w registry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, registry);
        }

        /**
         * Returns the same PARSER instance that the static parse methods use.
         */
        public static m1<TranslateTextRequest> parser() {
            return PARSER;
        }

        /**
         * Compares through the getters, so a field held as ByteString in one message and as String
         * in the other still compares by text; as a side effect, both messages end up holding
         * Strings. Objects of other types go to super.equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TranslateTextRequest)) {
                return super.equals(obj);
            }
            TranslateTextRequest translateTextRequest = (TranslateTextRequest) obj;
            return getTarget().equals(translateTextRequest.getTarget()) && getText().equals(translateTextRequest.getText()) && this.unknownFields.equals(translateTextRequest.unknownFields);
        }

        @Override
        public TranslateTextRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same default instance typed as y0.
         */
        @Override
        public y0 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public m1<TranslateTextRequest> getParserForType() {
            return PARSER;
        }

        /**
         * Size is cached in memoizedSize, where -1 means not yet computed; after the first call
         * the stored value is returned without recounting.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            // An empty field adds nothing, matching writeTo. For example, target "en" costs 1 tag
            // byte, 1 length byte and 2 data bytes, 4 in all; text "hi there" adds 1 + 1 + 8 = 10,
            // giving 14 before unknown fields.
            int computeStringSize = getTargetBytes().isEmpty() ? 0 : 0 + GeneratedMessageV3.computeStringSize(1, this.target_);
            if (!getTextBytes().isEmpty()) {
                computeStringSize += GeneratedMessageV3.computeStringSize(2, this.text_);
            }
            // Unknown fields are counted too, because writeTo writes them after the known fields.
            int serializedSize = computeStringSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        /**
         * If the field holds bytes, they are decoded as UTF-8 and the String is stored back, so
         * later calls skip decoding; getTargetBytes does the reverse, so alternating the two calls
         * converts each time.
         */
        @Override
        public String getTarget() {
            Object obj = this.target_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.target_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getTargetBytes() {
            Object obj = this.target_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.target_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * Same lazy conversion as getTarget, applied to text_.
         */
        @Override
        public String getText() {
            Object obj = this.text_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.text_ = stringUtf8;
            return stringUtf8;
        }

        /**
         * Encodes text_ once and keeps the bytes, as getTargetBytes does.
         */
        @Override
        public ByteString getTextBytes() {
            Object obj = this.text_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.text_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public final d2 getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Cached in memoizedHashCode, where 0 means not yet computed, so a hash that happens to be
         * 0 is recomputed on every call.
         */
        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // Start at 779 plus the descriptor hash, then times 37 plus field number 1, times 53
            // plus the target hash, times 37 plus 2, times 53 plus the text hash; int overflow
            // just wraps.
            int hashCode = ((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getTarget().hashCode()) * 37) + 2) * 53) + getText().hashCode();
            // Unknown fields are mixed in last, so two messages that differ only there usually
            // hash differently, which matches equals.
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        /**
         * Calls ensureFieldAccessorsInitialized on every call; the table binds to the message and
         * Builder classes the first time and returns at once afterwards.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = Translate.internal_static_translate_TranslateTextRequest_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(TranslateTextRequest.class, Builder.class);
            return fieldAccessorTable;
        }

        /**
         * The first call stores 1 and returns true; later calls read back the cached byte.
         */
        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Returns a new empty message that is a separate object from DEFAULT_INSTANCE.
         */
        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new TranslateTextRequest();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Makes a Builder tied to the given parent; the Builder's onChanged calls pass through the
         * base class with that parent.
         */
        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * The default instance gets a fresh Builder with no merge; any other message is merged in,
         * which copies its non-empty fields and its unknown fields.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Writes field 1, then field 2, skipping empty ones, then the unknown fields; this order
         * and these skips must stay in step with getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getTargetBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.target_);
            }
            if (!getTextBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.text_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable builder with its own target_ and text_ in the same String-or-ByteString form;
         * buildPartial copies them into a new message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder implements TranslateTextRequestOrBuilder {
            /**
             * Starts as "" and may hold a ByteString after setTargetBytes or after merging a
             * parsed message.
             */
            private Object target_;
            private Object text_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Translate.internal_static_translate_TranslateTextRequest_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * Resets to the default instance's target, which is the empty string, then calls
             * onChanged.
             */
            public Builder clearTarget() {
                this.target_ = TranslateTextRequest.getDefaultInstance().getTarget();
                onChanged();
                return this;
            }

            /**
             * Resets text to the default instance's empty string, then calls onChanged.
             */
            public Builder clearText() {
                this.text_ = TranslateTextRequest.getDefaultInstance().getText();
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Translate.internal_static_translate_TranslateTextRequest_descriptor;
            }

            /**
             * Same lazy conversion as the message getter, applied to the builder's own field.
             */
            @Override
            public String getTarget() {
                Object obj = this.target_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.target_ = stringUtf8;
                return stringUtf8;
            }

            /**
             * Encodes and caches the builder's target as bytes, mirroring the message getter.
             */
            @Override
            public ByteString getTargetBytes() {
                Object obj = this.target_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.target_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Decodes the builder's text from bytes once and keeps the String.
             */
            @Override
            public String getText() {
                Object obj = this.text_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.text_ = stringUtf8;
                return stringUtf8;
            }

            /**
             * Encodes the builder's text to bytes once and keeps the ByteString.
             */
            @Override
            public ByteString getTextBytes() {
                Object obj = this.text_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.text_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Returns the same accessor table as the message, bound to the same pair of classes.
             */
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = Translate.internal_static_translate_TranslateTextRequest_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(TranslateTextRequest.class, Builder.class);
                return fieldAccessorTable;
            }

            /**
             * Always true, so only the built message's own isInitialized can make build throw.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Null throws NullPointerException and leaves the field unchanged; any non-null String
             * is stored as is.
             */
            public Builder setTarget(String str) {
                if (str != null) {
                    this.target_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Null is rejected; non-null bytes go through checkByteStringIsUtf8 first and are then
             * stored without decoding, so getTarget decodes them on first use.
             */
            public Builder setTargetBytes(ByteString byteString) {
                if (byteString != null) {
                    d.n.d.b.checkByteStringIsUtf8(byteString);
                    this.target_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Same null rule as setTarget, applied to text.
             */
            public Builder setText(String str) {
                if (str != null) {
                    this.text_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Same rule as setTargetBytes: null is rejected, and the bytes pass through
             * checkByteStringIsUtf8 before being stored.
             */
            public Builder setTextBytes(ByteString byteString) {
                if (byteString != null) {
                    d.n.d.b.checkByteStringIsUtf8(byteString);
                    this.text_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Typed forwarders: build_2 calls build, clear_4 calls clear_3, and
             * getDefaultInstanceForType_2 calls getDefaultInstanceForType.
             */
            @Override
            public y0 build_2() {
                return build();
            }

            @Override
            public GeneratedMessageV3.Builder clear_4() {
                return clear_3();
            }

            @Override
            public y0 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            /**
             * Both fields start empty, so building at once gives a message whose content equals
             * the default instance.
             */
            private Builder() {
                this.target_ = "";
                this.text_ = "";
                maybeForceBuilderInitialization();
            }

            /**
             * Same empty start as the no-argument constructor, with a parent passed to the base
             * class.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.target_ = "";
                this.text_ = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            /**
             * Builds with buildPartial and returns the result if it reports initialized; otherwise
             * throws the exception from newUninitializedMessageException for that message.
             */
            @Override
            public TranslateTextRequest build() {
                TranslateTextRequest buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw d.n.d.a.a_2.newUninitializedMessageException(buildPartial);
            }

            /**
             * Hands the stored field objects to the new message unchanged, whether String or
             * ByteString, and only then calls onBuilt.
             */
            @Override
            public TranslateTextRequest buildPartial() {
                TranslateTextRequest translateTextRequest = new TranslateTextRequest(this);
                translateTextRequest.target_ = this.target_;
                translateTextRequest.text_ = this.text_;
                onBuilt();
                return translateTextRequest;
            }

            /**
             * clear, clear_2 and clear_4 all end in clear_3, so every reset path clears both
             * fields the same way.
             */
            @Override
            public v0.a clear() {
                return clear_3();
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public v0.a clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return clearOneof_2(oneofDescriptor);
            }

            @Override
            public TranslateTextRequest getDefaultInstanceForType() {
                return TranslateTextRequest.getDefaultInstance();
            }

            @Override
            public d.n.d.b.a mergeFrom_13(k_2 input, w registry) throws IOException {
                return mergeFrom_14(input, registry);
            }

            @Override
            public v0.a mergeUnknownFields(d2 unknownFieldSet) {
                return mergeUnknownFields_2(unknownFieldSet);
            }

            /**
             * Messages of the same type take the field-aware merge below; any other message goes
             * to the generic merge in the base class.
             */
            @Override
            public Builder mergeFrom(v0 message) {
                if (message instanceof TranslateTextRequest) {
                    return mergeFrom((TranslateTextRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField_2(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField_2(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(d2 unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public y0.a clear_2() {
                return clear_3();
            }

            @Override
            public Builder clearOneof_2(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof_2(oneofDescriptor);
            }

            @Override
            public v0.a clone() {
                return clone_2();
            }

            /**
             * mergeFrom_13, mergeFrom_20 and mergeFrom(k_2, w) all forward to mergeFrom_14, so
             * there is one place that parses input into the builder.
             */
            @Override
            public v0.a mergeFrom_20(k_2 input, w registry) throws IOException {
                return mergeFrom_14(input, registry);
            }

            @Override
            public final Builder mergeUnknownFields_2(d2 unknownFieldSet) {
                return (Builder) super.mergeUnknownFields_2(unknownFieldSet);
            }

            @Override
            public v0.a setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return setRepeatedField_2(fieldDescriptor, i, obj);
            }

            /**
             * Runs the base clear first, then sets both fields back to the empty string.
             */
            @Override
            public Builder clear_3() {
                super.clear_4();
                this.target_ = "";
                this.text_ = "";
                return this;
            }

            @Override
            public y0.a clone_3() {
                return clone_2();
            }

            /**
             * Narrows the type of the base class copy to this Builder.
             */
            @Override
            public Builder clone_2() {
                return (Builder) super.clone_2();
            }

            @Override
            public y0.a mergeFrom(k_2 input, w registry) throws IOException {
                return mergeFrom_14(input, registry);
            }

            /**
             * Field-aware merge: the default instance is skipped by identity, since merging it
             * would change nothing.
             */
            public Builder mergeFrom(TranslateTextRequest translateTextRequest) {
                if (translateTextRequest == TranslateTextRequest.getDefaultInstance()) {
                    return this;
                }
                // An empty value is treated as unset and never overwrites. For example, a builder
                // holding target "fr", merged with target "" and text "hi", ends with target "fr"
                // and text "hi".
                if (!translateTextRequest.getTarget().isEmpty()) {
                    // Copies the stored form, String or ByteString, without converting it.
                    this.target_ = translateTextRequest.target_;
                    onChanged();
                }
                if (!translateTextRequest.getText().isEmpty()) {
                    this.text_ = translateTextRequest.text_;
                    onChanged();
                }
                // Unknown fields are merged even when both string fields were empty.
                mergeUnknownFields_2(translateTextRequest.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Parses a whole message from the input and merges it into this builder; on failure,
             * whatever was read is merged before the error is rethrown.
             */
            @Override
            public Builder mergeFrom_14(k_2 input, w registry) throws IOException {
                TranslateTextRequest unfinishedRequest = null;
                TranslateTextRequest parsedRequest;
                try {
                    try {
                        parsedRequest = TranslateTextRequest.PARSER.parsePartialFrom(input, registry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception's f field holds the message that the parsing constructor
                        // had filled so far.
                        unfinishedRequest = (TranslateTextRequest) e.f;
                        // unwrapIOException gives back the original IOException when one was
                        // wrapped, so callers see the underlying I/O error.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    // Keep whatever was read before the failure.
                    if (unfinishedRequest != null) {
                        // Merges the partial fields into the builder, so values read before the
                        // error stay set after the throw.
                        mergeFrom(unfinishedRequest);
                    }
                    throw throwable;
                }
                if (parsedRequest != null) {
                    // A complete parse merges with the same rule: only non-empty fields overwrite.
                    mergeFrom(parsedRequest);
                }
                return this;
            }
        }

        /**
         * Returns the shared empty instance, always the same object.
         */
        public static TranslateTextRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read view implemented by both the request and its Builder, so callers can read target and
     * text from either one without building.
     */
    public interface TranslateTextRequestOrBuilder extends a1 {
        List<String> findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        @Override
        v0 getDefaultInstanceForType();

        @Override
        y0 getDefaultInstanceForType_2();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        /**
         * getTarget and getTargetBytes return the same value, as a String or as UTF-8 bytes;
         * either call may change which form is stored.
         */
        String getTarget();

        ByteString getTargetBytes();

        /**
         * Same String-or-bytes pairing for text.
         */
        String getText();

        ByteString getTextBytes();

        @Override
        d2 getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        @Override
        boolean isInitialized();
    }

    /**
     * Response message with source as field 1 and text as field 2; it works the same way as the
     * request class, field for field.
     */
    public static final class TranslateTextResponse extends GeneratedMessageV3 implements TranslateTextResponseOrBuilder {
        /**
         * Field 1 is matched by tag 10 in the parsing constructor, from (1 << 3) | 2.
         */
        public static final int SOURCE_FIELD_NUMBER = 1;
        /**
         * Field 2 is matched by tag 18, from (2 << 3) | 2.
         */
        public static final int TEXT_FIELD_NUMBER = 2;
        /**
         * Empty shared instance, used for the identity shortcuts in toBuilder and
         * Builder.mergeFrom.
         */
        private static final TranslateTextResponse DEFAULT_INSTANCE = new TranslateTextResponse();
        /**
         * Runs the parsing constructor for every static parse method and for Builder.mergeFrom_14.
         */
        private static final m1<TranslateTextResponse> PARSER = new d.n.d.c<TranslateTextResponse>() {
            @Override
            public TranslateTextResponse parsePartialFrom(k_2 input, w registry) throws InvalidProtocolBufferException {
                return new TranslateTextResponse(input, registry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * String or ByteString, swapped by getSource and getSourceBytes to the form last
         * requested.
         */
        private volatile Object source_;
        private volatile Object text_;
        /**
         * Starts at -1; the first isInitialized call stores 1.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used by buildPartial, which sets source_ and text_ after this call.
         */
        private TranslateTextResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Both strings start empty, matching DEFAULT_INSTANCE.
         */
        private TranslateTextResponse() {
            this.source_ = "";
            this.text_ = "";
        }

        /**
         * Reads source and text from the input until a zero tag or a tag that parseUnknownField
         * declines.
         */
        private TranslateTextResponse(k_2 input, w extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            // A null registry fails here, before anything is read.
            Objects.requireNonNull(extensionRegistryLite);
            // Receives unmatched tags; it becomes unknownFields on both exit paths.
            d2.b newBuilder = d2.b();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // Zero ends the loop; tags 10 and 18 fill fields, and any other tag goes
                        // to parseUnknownField.
                        int readTag = input.H();
                        if (readTag != 0) {
                            // Tag 10 is field 1, tag 18 is field 2 (both length-delimited).
                            if (readTag == 10) {
                                // A repeated tag 10 overwrites the earlier value, so the last
                                // source read wins.
                                this.source_ = input.G();
                                continue;
                            }
                            if (readTag == 18) {
                                // Same last-wins rule for text.
                                this.text_ = input.G();
                                continue;
                            }
                            if (parseUnknownField(input, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partial response travels with the exception for Builder.mergeFrom_14
                        // to merge.
                        e.f = this;
                        throw e;
                    } catch (IOException ioException) {
                        // Plain I/O failures are wrapped, keeping a single exception type and
                        // still carrying the partial message.
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioException);
                        wrapped.f = this;
                        throw wrapped;
                    }
                } catch (Throwable throwable) {
                    // Unknown fields are stored before the rethrow, so the partial response is
                    // complete enough to merge.
                    this.unknownFields = newBuilder.build_2();
                    makeExtensionsImmutable();
                    throw throwable;
                }
            }
            // Normal end: unknown fields are kept so writeTo can write them back.
            this.unknownFields = newBuilder.build_2();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Translate.internal_static_translate_TranslateTextResponse_descriptor;
        }

        /**
         * Calls toBuilder on the default instance, giving an empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the given response's non-empty fields and unknown fields into a fresh Builder;
         * null fails with NullPointerException in mergeFrom.
         */
        public static Builder newBuilder(TranslateTextResponse translateTextResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(translateTextResponse);
        }

        /**
         * Reads one length-prefixed response; returns null when the stream is already at its end.
         */
        public static TranslateTextResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static TranslateTextResponse parseDelimitedFrom(InputStream inputStream, w registry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, registry);
        }

        /**
         * The buffer, ByteString and array forms pass straight to PARSER and report failures as
         * InvalidProtocolBufferException.
         */
        public static TranslateTextResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static TranslateTextResponse parseFrom(ByteBuffer byteBuffer, w registry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, registry);
        }

        public static TranslateTextResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static TranslateTextResponse parseFrom(ByteString byteString, w registry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, registry);
        }

        /**
         * The k_2 and InputStream forms pass an underlying IOException through as itself.
         */
        public static TranslateTextResponse parseFrom(k_2 input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TranslateTextResponse parseFrom(k_2 input, w registry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, registry);
        }

        public static TranslateTextResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static TranslateTextResponse parseFrom(InputStream inputStream, w registry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, registry);
        }

        public static TranslateTextResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static TranslateTextResponse parseFrom(byte[] bytes, w registry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, registry);
        }

        /**
         * Returns the same PARSER instance that the static methods use.
         */
        public static m1<TranslateTextResponse> parser() {
            return PARSER;
        }

        /**
         * Content comparison through the getters, so the stored form does not matter; other types
         * fall back to super.equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TranslateTextResponse)) {
                return super.equals(obj);
            }
            TranslateTextResponse translateTextResponse = (TranslateTextResponse) obj;
            return getSource().equals(translateTextResponse.getSource()) && getText().equals(translateTextResponse.getText()) && this.unknownFields.equals(translateTextResponse.unknownFields);
        }

        @Override
        public TranslateTextResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public y0 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public m1<TranslateTextResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Uses the same -1 cache marker as the request.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            // Skips an empty source; source "de" would cost 1 + 1 + 2 = 4 bytes.
            int computeStringSize = getSourceBytes().isEmpty() ? 0 : 0 + GeneratedMessageV3.computeStringSize(1, this.source_);
            if (!getTextBytes().isEmpty()) {
                computeStringSize += GeneratedMessageV3.computeStringSize(2, this.text_);
            }
            // Adds the unknown fields' size, since writeTo writes them last.
            int serializedSize = computeStringSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        /**
         * Decodes bytes once and keeps the String, as in the request.
         */
        @Override
        public String getSource() {
            Object obj = this.source_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.source_ = stringUtf8;
            return stringUtf8;
        }

        /**
         * Encodes the String once and keeps the ByteString.
         */
        @Override
        public ByteString getSourceBytes() {
            Object obj = this.source_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.source_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * Lazy UTF-8 decode of text_, stored back.
         */
        @Override
        public String getText() {
            Object obj = this.text_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.text_ = stringUtf8;
            return stringUtf8;
        }

        /**
         * Lazy UTF-8 encode of text_, stored back.
         */
        @Override
        public ByteString getTextBytes() {
            Object obj = this.text_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.text_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public final d2 getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Cached in memoizedHashCode; 0 means not computed, so a real result of 0 is recomputed
         * each time.
         */
        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // Same mixing as the request, with source in place of target: 779 plus the descriptor
            // hash, then the pairs 37 and 53 for fields 1 and 2.
            int hashCode = ((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getSource().hashCode()) * 37) + 2) * 53) + getText().hashCode();
            // Unknown fields are folded in last with factor 29, keeping the hash consistent with
            // equals.
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        /**
         * Binds the response table to its classes on first use; later calls return it at once.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = Translate.internal_static_translate_TranslateTextResponse_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(TranslateTextResponse.class, Builder.class);
            return fieldAccessorTable;
        }

        /**
         * The first call stores 1 and returns true; later calls read the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Returns a new empty response, separate from DEFAULT_INSTANCE.
         */
        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new TranslateTextResponse();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * The default instance gives a fresh Builder; any other response is merged in, copying
         * non-empty fields and unknown fields.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Field 1, then field 2, then unknown fields, skipping empties exactly as
         * getSerializedSize counts them.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getSourceBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.source_);
            }
            if (!getTextBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.text_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable builder for the response; its fields keep the same String-or-ByteString form and
         * are handed to the message by buildPartial.
         */
        public static final class Builder extends GeneratedMessageV3.Builder implements TranslateTextResponseOrBuilder {
            private Object source_;
            private Object text_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Translate.internal_static_translate_TranslateTextResponse_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * Sets source to the default's empty string and calls onChanged.
             */
            public Builder clearSource() {
                this.source_ = TranslateTextResponse.getDefaultInstance().getSource();
                onChanged();
                return this;
            }

            /**
             * Sets text to the default's empty string and calls onChanged.
             */
            public Builder clearText() {
                this.text_ = TranslateTextResponse.getDefaultInstance().getText();
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Translate.internal_static_translate_TranslateTextResponse_descriptor;
            }

            /**
             * Builder-side lazy decode of source_.
             */
            @Override
            public String getSource() {
                Object obj = this.source_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.source_ = stringUtf8;
                return stringUtf8;
            }

            /**
             * Builder-side lazy encode of source_.
             */
            @Override
            public ByteString getSourceBytes() {
                Object obj = this.source_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.source_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * Builder-side lazy decode of text_.
             */
            @Override
            public String getText() {
                Object obj = this.text_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.text_ = stringUtf8;
                return stringUtf8;
            }

            /**
             * Builder-side lazy encode of text_.
             */
            @Override
            public ByteString getTextBytes() {
                Object obj = this.text_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.text_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Same table as the response message.
                GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = Translate.internal_static_translate_TranslateTextResponse_fieldAccessorTable;
                fieldAccessorTable.ensureFieldAccessorsInitialized(TranslateTextResponse.class, Builder.class);
                return fieldAccessorTable;
            }

            /**
             * Always true, leaving the check in build to the built message.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Null throws NullPointerException; any other String is stored as is.
             */
            public Builder setSource(String str) {
                if (str != null) {
                    this.source_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Null is rejected; the bytes go through checkByteStringIsUtf8, then are stored
             * without decoding.
             */
            public Builder setSourceBytes(ByteString byteString) {
                if (byteString != null) {
                    d.n.d.b.checkByteStringIsUtf8(byteString);
                    this.source_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Null throws NullPointerException; any other String becomes the text.
             */
            public Builder setText(String str) {
                if (str != null) {
                    this.text_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Same null rule and checkByteStringIsUtf8 call as setSourceBytes, applied to text.
             */
            public Builder setTextBytes(ByteString byteString) {
                if (byteString != null) {
                    d.n.d.b.checkByteStringIsUtf8(byteString);
                    this.text_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Typed forwarders to build, clear_3 and getDefaultInstanceForType.
             */
            @Override
            public y0 build_2() {
                return build();
            }

            @Override
            public GeneratedMessageV3.Builder clear_4() {
                return clear_3();
            }

            @Override
            public y0 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            /**
             * Starts with both fields empty.
             */
            private Builder() {
                this.source_ = "";
                this.text_ = "";
                maybeForceBuilderInitialization();
            }

            /**
             * Empty start with a parent passed to the base class.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.source_ = "";
                this.text_ = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            /**
             * Returns the buildPartial result when it reports initialized; otherwise throws from
             * newUninitializedMessageException.
             */
            @Override
            public TranslateTextResponse build() {
                TranslateTextResponse buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw d.n.d.a.a_2.newUninitializedMessageException(buildPartial);
            }

            /**
             * Shares the stored field objects with the new response, then calls onBuilt.
             */
            @Override
            public TranslateTextResponse buildPartial() {
                TranslateTextResponse translateTextResponse = new TranslateTextResponse(this);
                translateTextResponse.source_ = this.source_;
                translateTextResponse.text_ = this.text_;
                onBuilt();
                return translateTextResponse;
            }

            /**
             * Every clear variant ends in clear_3.
             */
            @Override
            public v0.a clear() {
                return clear_3();
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public v0.a clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return clearOneof_2(oneofDescriptor);
            }

            @Override
            public TranslateTextResponse getDefaultInstanceForType() {
                return TranslateTextResponse.getDefaultInstance();
            }

            /**
             * Each of these parse entry points forwards to mergeFrom_14.
             */
            @Override
            public d.n.d.b.a mergeFrom_13(k_2 input, w registry) throws IOException {
                return mergeFrom_14(input, registry);
            }

            @Override
            public v0.a mergeUnknownFields(d2 unknownFieldSet) {
                return mergeUnknownFields_2(unknownFieldSet);
            }

            /**
             * A TranslateTextResponse uses the field-aware merge; other messages use the base
             * class merge.
             */
            @Override
            public Builder mergeFrom(v0 message) {
                if (message instanceof TranslateTextResponse) {
                    return mergeFrom((TranslateTextResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField_2(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField_2(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(d2 unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public y0.a clear_2() {
                return clear_3();
            }

            @Override
            public Builder clearOneof_2(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof_2(oneofDescriptor);
            }

            @Override
            public v0.a clone() {
                return clone_2();
            }

            @Override
            public v0.a mergeFrom_20(k_2 input, w registry) throws IOException {
                return mergeFrom_14(input, registry);
            }

            @Override
            public final Builder mergeUnknownFields_2(d2 unknownFieldSet) {
                return (Builder) super.mergeUnknownFields_2(unknownFieldSet);
            }

            @Override
            public v0.a setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return setRepeatedField_2(fieldDescriptor, i, obj);
            }

            /**
             * Base clear first, then both strings reset to empty.
             */
            @Override
            public Builder clear_3() {
                super.clear_4();
                this.source_ = "";
                this.text_ = "";
                return this;
            }

            @Override
            public y0.a clone_3() {
                return clone_2();
            }

            /**
             * Narrows the type of the base class copy to this Builder.
             */
            @Override
            public Builder clone_2() {
                return (Builder) super.clone_2();
            }

            @Override
            public y0.a mergeFrom(k_2 input, w registry) throws IOException {
                return mergeFrom_14(input, registry);
            }

            /**
             * The default instance is skipped by identity because merging it would change nothing.
             */
            public Builder mergeFrom(TranslateTextResponse translateTextResponse) {
                if (translateTextResponse == TranslateTextResponse.getDefaultInstance()) {
                    return this;
                }
                // An empty source never overwrites. For example, builder source "en" merged with
                // source "" keeps "en", while merged with source "ja" it becomes "ja".
                if (!translateTextResponse.getSource().isEmpty()) {
                    this.source_ = translateTextResponse.source_;
                    onChanged();
                }
                // Same rule for text: only a non-empty value replaces the builder's text.
                if (!translateTextResponse.getText().isEmpty()) {
                    this.text_ = translateTextResponse.text_;
                    onChanged();
                }
                // Unknown fields are merged whatever the string fields held.
                mergeUnknownFields_2(translateTextResponse.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Parses a response from the input and merges it; on failure, the part read so far is
             * merged before the rethrow.
             */
            @Override
            public Builder mergeFrom_14(k_2 input, w registry) throws IOException {
                TranslateTextResponse unfinishedResponse = null;
                TranslateTextResponse parsedResponse;
                try {
                    try {
                        parsedResponse = TranslateTextResponse.PARSER.parsePartialFrom(input, registry);
                    } catch (InvalidProtocolBufferException e) {
                        // Takes back the partial response that the parsing constructor attached to
                        // the exception.
                        unfinishedResponse = (TranslateTextResponse) e.f;
                        // Gives the original IOException when one was wrapped, otherwise the
                        // protobuf exception itself.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    // Keep whatever was read before the failure.
                    if (unfinishedResponse != null) {
                        // Fields read before the error stay in the builder after the throw.
                        mergeFrom(unfinishedResponse);
                    }
                    throw throwable;
                }
                if (parsedResponse != null) {
                    // A full parse merges with the same non-empty rule.
                    mergeFrom(parsedResponse);
                }
                return this;
            }
        }

        /**
         * Returns the one shared empty response.
         */
        public static TranslateTextResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read view implemented by both the response and its Builder, giving source and text from
     * either without building.
     */
    public interface TranslateTextResponseOrBuilder extends a1 {
        List<String> findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        @Override
        v0 getDefaultInstanceForType();

        @Override
        y0 getDefaultInstanceForType_2();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor fieldDescriptor);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

        Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

        /**
         * getSource and getSourceBytes return the same value as a String or UTF-8 bytes; either
         * call may change the stored form.
         */
        String getSource();

        ByteString getSourceBytes();

        /**
         * Same String-or-bytes pairing for the response text.
         */
        String getText();

        ByteString getTextBytes();

        @Override
        d2 getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

        boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

        @Override
        boolean isInitialized();
    }
}
