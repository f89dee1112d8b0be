/*
 * Overrides h() from df.h_2. It casts the inherited b to d_2 and switches on its o. For Function
 * it returns c_2.l of c_2.e(descriptor, false), for SuspendFunction the same call with true, and
 * for any other kind an empty list.
 */
package app.reflect;

import com.bumptech.glide.c_2;

import if_.l_2;

import java.util.List;

import kotlin.collections.EmptyList;

import app.reflect.d_2;

public final class FunctionClassDescriptor extends df.h_2 {
    public FunctionClassDescriptor(l_2 c, zd.b_2 declarationDescriptor) {
        super(c, declarationDescriptor);
    }

    @Override
    public final List h() {
        d_2 descriptor = (d_2) b;
        switch (descriptor.o) {
            case Function:
                return c_2.l(c_2.e(descriptor, false));
            case SuspendFunction:
                return c_2.l(c_2.e(descriptor, true));
        }
        return EmptyList.INSTANCE;
    }
}
