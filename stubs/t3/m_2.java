package t3;

import kotlin.jvm.internal.Intrinsics;

/**
 * Library name (stubs/): kotlin-stdlib's Intrinsics under the shrunk name the decompiled code
 * calls: {@code e} is checkNotNullExpressionValue.
 */
public final class m_2 {
    private m_2() {
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
