// Stand-in for the ASM MethodWriter bundled in TradPlus's serializer (not served): the stand-in generates no bytecode.
package com.tradplus.ads.common.serialization.asm;

public class MethodWriter {
    public void visitMethodInsn(int opcode, String owner, String name, String descriptor) {
    }
}
