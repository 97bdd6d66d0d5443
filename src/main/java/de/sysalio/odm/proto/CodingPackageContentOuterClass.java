package de.sysalio.odm.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CodingPackageContentOuterClass {
    private CodingPackageContentOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class CodingPackageContent extends GeneratedMessageLite<CodingPackageContent, CodingPackageContent.Builder> implements CodingPackageContentOrBuilder {
        public static final int ECU_NCD_FIELD_NUMBER = 1;
        public static final int FA1CHECKSUM_FIELD_NUMBER = 3;
        public static final int FA2CHECKSUM_FIELD_NUMBER = 4;
        public static final int FACHECKSUM_FIELD_NUMBER = 2;
        private static final CodingPackageContent DEFAULT_INSTANCE;
        private static volatile Parser<CodingPackageContent> PARSER;
        private int bitField0_;
        private ByteString fa1Checksum_;
        private ByteString fa2Checksum_;
        private ByteString faChecksum_;
        private Internal.ProtobufList<EcuNcdOuterClass.EcuNcd> ecuNcd_ = GeneratedMessageLite.emptyProtobufList();

        private CodingPackageContent() {
            ByteString byteString = ByteString.EMPTY;
            this.faChecksum_ = byteString;
            this.fa1Checksum_ = byteString;
            this.fa2Checksum_ = byteString;
        }

        static {
            CodingPackageContent codingPackageContent = new CodingPackageContent();
            DEFAULT_INSTANCE = codingPackageContent;
            GeneratedMessageLite.registerDefaultInstance(CodingPackageContent.class, codingPackageContent);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CodingPackageContent, Builder> implements CodingPackageContentOrBuilder {
            private Builder() {
                super(CodingPackageContent.DEFAULT_INSTANCE);
            }

            @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
            public List<EcuNcdOuterClass.EcuNcd> getEcuNcdList() {
                return Collections.unmodifiableList(((CodingPackageContent) this.instance).getEcuNcdList());
            }

            @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
            public int getEcuNcdCount() {
                return this.instance.getEcuNcdCount();
            }

            @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
            public EcuNcdOuterClass.EcuNcd getEcuNcd(int i) {
                return this.instance.getEcuNcd(i);
            }

            public Builder setEcuNcd(int i, EcuNcdOuterClass.EcuNcd ecuNcd) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).setEcuNcd(i, ecuNcd);
                return this;
            }

            public Builder setEcuNcd(int i, EcuNcdOuterClass.EcuNcd.Builder builder) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).setEcuNcd(i, builder.build());
                return this;
            }

            public Builder addEcuNcd(EcuNcdOuterClass.EcuNcd ecuNcd) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).addEcuNcd(ecuNcd);
                return this;
            }

            public Builder addEcuNcd(int i, EcuNcdOuterClass.EcuNcd ecuNcd) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).addEcuNcd(i, ecuNcd);
                return this;
            }

            public Builder addEcuNcd(EcuNcdOuterClass.EcuNcd.Builder builder) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).addEcuNcd(builder.build());
                return this;
            }

            public Builder addEcuNcd(int i, EcuNcdOuterClass.EcuNcd.Builder builder) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).addEcuNcd(i, builder.build());
                return this;
            }

            public Builder addAllEcuNcd(Iterable<? extends EcuNcdOuterClass.EcuNcd> iterable) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).addAllEcuNcd(iterable);
                return this;
            }

            public Builder removeEcuNcd(int i) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).removeEcuNcd(i);
                return this;
            }

            public Builder clearEcuNcd() {
                copyOnWrite();
                ((CodingPackageContent) this.instance).clearEcuNcd();
                return this;
            }

            @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
            public boolean hasFaChecksum() {
                return this.instance.hasFaChecksum();
            }

            @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
            public ByteString getFaChecksum() {
                return this.instance.getFaChecksum();
            }

            public Builder setFaChecksum(ByteString byteString) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).setFaChecksum(byteString);
                return this;
            }

            public Builder clearFaChecksum() {
                copyOnWrite();
                ((CodingPackageContent) this.instance).clearFaChecksum();
                return this;
            }

            @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
            public boolean hasFa1Checksum() {
                return this.instance.hasFa1Checksum();
            }

            @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
            public ByteString getFa1Checksum() {
                return this.instance.getFa1Checksum();
            }

            public Builder setFa1Checksum(ByteString byteString) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).setFa1Checksum(byteString);
                return this;
            }

            public Builder clearFa1Checksum() {
                copyOnWrite();
                ((CodingPackageContent) this.instance).clearFa1Checksum();
                return this;
            }

            @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
            public boolean hasFa2Checksum() {
                return this.instance.hasFa2Checksum();
            }

            @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
            public ByteString getFa2Checksum() {
                return this.instance.getFa2Checksum();
            }

            public Builder setFa2Checksum(ByteString byteString) {
                copyOnWrite();
                ((CodingPackageContent) this.instance).setFa2Checksum(byteString);
                return this;
            }

            public Builder clearFa2Checksum() {
                copyOnWrite();
                ((CodingPackageContent) this.instance).clearFa2Checksum();
                return this;
            }
        }

        @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
        public List<EcuNcdOuterClass.EcuNcd> getEcuNcdList() {
            return this.ecuNcd_;
        }

        public List<? extends EcuNcdOuterClass.EcuNcdOrBuilder> getEcuNcdOrBuilderList() {
            return this.ecuNcd_;
        }

        @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
        public int getEcuNcdCount() {
            return this.ecuNcd_.size();
        }

        @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
        public EcuNcdOuterClass.EcuNcd getEcuNcd(int i) {
            return this.ecuNcd_.get(i);
        }

        public EcuNcdOuterClass.EcuNcdOrBuilder getEcuNcdOrBuilder(int i) {
            return this.ecuNcd_.get(i);
        }

        private void ensureEcuNcdIsMutable() {
            Internal.ProtobufList<EcuNcdOuterClass.EcuNcd> protobufList = this.ecuNcd_;
            if (!protobufList.isModifiable()) {
                this.ecuNcd_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setEcuNcd(int i, EcuNcdOuterClass.EcuNcd ecuNcd) {
            ecuNcd.getClass();
            ensureEcuNcdIsMutable();
            this.ecuNcd_.set(i, ecuNcd);
        }

        private void addEcuNcd(EcuNcdOuterClass.EcuNcd ecuNcd) {
            ecuNcd.getClass();
            ensureEcuNcdIsMutable();
            this.ecuNcd_.add(ecuNcd);
        }

        private void addEcuNcd(int i, EcuNcdOuterClass.EcuNcd ecuNcd) {
            ecuNcd.getClass();
            ensureEcuNcdIsMutable();
            this.ecuNcd_.add(i, ecuNcd);
        }

        private void addAllEcuNcd(Iterable<? extends EcuNcdOuterClass.EcuNcd> iterable) {
            ensureEcuNcdIsMutable();
            AbstractMessageLite.addAll(iterable, this.ecuNcd_);
        }

        private void removeEcuNcd(int i) {
            ensureEcuNcdIsMutable();
            this.ecuNcd_.remove(i);
        }

        private void clearEcuNcd() {
            this.ecuNcd_ = GeneratedMessageLite.emptyProtobufList();
        }

        @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
        public boolean hasFaChecksum() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
        public ByteString getFaChecksum() {
            return this.faChecksum_;
        }

        private void setFaChecksum(ByteString byteString) {
            byteString.getClass();
            this.bitField0_ |= 1;
            this.faChecksum_ = byteString;
        }

        private void clearFaChecksum() {
            this.bitField0_ &= -2;
            this.faChecksum_ = getDefaultInstance().getFaChecksum();
        }

        @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
        public boolean hasFa1Checksum() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
        public ByteString getFa1Checksum() {
            return this.fa1Checksum_;
        }

        private void setFa1Checksum(ByteString byteString) {
            byteString.getClass();
            this.bitField0_ |= 2;
            this.fa1Checksum_ = byteString;
        }

        private void clearFa1Checksum() {
            this.bitField0_ &= -3;
            this.fa1Checksum_ = getDefaultInstance().getFa1Checksum();
        }

        @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
        public boolean hasFa2Checksum() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // de.sysalio.odm.proto.CodingPackageContentOuterClass.CodingPackageContentOrBuilder
        public ByteString getFa2Checksum() {
            return this.fa2Checksum_;
        }

        private void setFa2Checksum(ByteString byteString) {
            byteString.getClass();
            this.bitField0_ |= 4;
            this.fa2Checksum_ = byteString;
        }

        private void clearFa2Checksum() {
            this.bitField0_ &= -5;
            this.fa2Checksum_ = getDefaultInstance().getFa2Checksum();
        }

        public static CodingPackageContent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static CodingPackageContent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static CodingPackageContent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CodingPackageContent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static CodingPackageContent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static CodingPackageContent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static CodingPackageContent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CodingPackageContent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CodingPackageContent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CodingPackageContent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CodingPackageContent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CodingPackageContent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CodingPackageContent codingPackageContent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(codingPackageContent);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new CodingPackageContent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "ecuNcd_", EcuNcdOuterClass.EcuNcd.class, "faChecksum_", "fa1Checksum_", "fa2Checksum_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\u0001\0\u0001\u001b\u0002\u100a\0\u0003\u100a\u0001\u0004\u100a\u0002", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CodingPackageContent> parser = PARSER;
                    if (parser == null) {
                        synchronized (CodingPackageContent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static CodingPackageContent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CodingPackageContent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CodingPackageContentOrBuilder extends MessageLiteOrBuilder {
        EcuNcdOuterClass.EcuNcd getEcuNcd(int i);

        int getEcuNcdCount();

        List<EcuNcdOuterClass.EcuNcd> getEcuNcdList();

        ByteString getFa1Checksum();

        ByteString getFa2Checksum();

        ByteString getFaChecksum();

        boolean hasFa1Checksum();

        boolean hasFa2Checksum();

        boolean hasFaChecksum();
    }
}
