package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

/**
 * Overloads share a few names and differ by argument types, and every method takes an a_2 first.
 * The deprecated ones have no default body, so implementers must still provide them.
 */
public interface b_2
{
  @Deprecated
  void a(a_2 event);

  void a(a_2 event, float value);

  void a(a_2 event, int value);

  void a(a_2 event, int first, int second);

  @Deprecated
  void a(a_2 event, int first, int second, int third, float ratio);

  void a(a_2 event, int value, long time);

  void a(a_2 event, int value, long first, long second);

  @Deprecated
  void a(a_2 event, int value, com.applovin.exoplayer2.c.e_2 data);

  @Deprecated
  void a(a_2 event, int value, v_2 data);

  @Deprecated
  void a(a_2 event, int value, String name, long time);

  void a(a_2 event, long time);

  void a(a_2 event, long time, int value);

  void a(a_2 event, ab data, int value);

  void a(a_2 event, ac data);

  void a(a_2 event, ak data);

  void a(a_2 event, am data);

  void a(a_2 event, an.a_2 data);

  void a(a_2 event, an.e_2 first, an.e_2 second, int value);

  void a(a_2 event, com.applovin.exoplayer2.c.e_2 data);

  void a(a_2 event, com.applovin.exoplayer2.g.a_2 data);

  void a(a_2 event, ad first, com.applovin.exoplayer2.j.h_2 second);

  void a(a_2 event, com.applovin.exoplayer2.h.j_2 first, m_2 second);

  void a(a_2 event, com.applovin.exoplayer2.h.j_2 first, m_2 second, IOException error, boolean flag);

  void a(a_2 event, m_2 data);

  void a(a_2 event, o data);

  @Deprecated
  void a(a_2 event, v_2 data);

  void a(a_2 event, v_2 first, com.applovin.exoplayer2.c.h_2 second);

  void a(a_2 event, Exception error);

  void a(a_2 event, Object data, long time);

  void a(a_2 event, String name);

  @Deprecated
  void a(a_2 event, String name, long time);

  void a(a_2 event, String name, long first, long second);

  void a(a_2 event, boolean flag);

  @Deprecated
  void a(a_2 event, boolean flag, int value);

  void a(an source, b_3 events);

  @Deprecated
  void b(a_2 event);

  void b(a_2 event, int value);

  void b(a_2 event, int value, long first, long second);

  @Deprecated
  void b(a_2 event, int value, com.applovin.exoplayer2.c.e_2 data);

  void b(a_2 event, com.applovin.exoplayer2.c.e_2 data);

  void b(a_2 event, com.applovin.exoplayer2.h.j_2 first, m_2 second);

  @Deprecated
  void b(a_2 event, v_2 data);

  void b(a_2 event, v_2 first, com.applovin.exoplayer2.c.h_2 second);

  void b(a_2 event, Exception error);

  void b(a_2 event, String name);

  @Deprecated
  void b(a_2 event, String name, long time);

  void b(a_2 event, String name, long first, long second);

  void b(a_2 event, boolean flag);

  void b(a_2 event, boolean flag, int value);

  @Deprecated
  void c(a_2 event);

  void c(a_2 event, int value);

  void c(a_2 event, com.applovin.exoplayer2.c.e_2 data);

  void c(a_2 event, com.applovin.exoplayer2.h.j_2 first, m_2 second);

  void c(a_2 event, Exception error);

  void c(a_2 event, boolean flag);

  void d(a_2 event);

  @Deprecated
  void d(a_2 event, int value);

  void d(a_2 event, com.applovin.exoplayer2.c.e_2 data);

  void d(a_2 event, Exception error);

  @Deprecated
  void d(a_2 event, boolean flag);

  void e(a_2 event);

  void e(a_2 event, int value);

  void e(a_2 event, boolean flag);

  void f(a_2 event);

  void f(a_2 event, int value);

  void g(a_2 event);

  void h(a_2 event);

  /**
   * Immutable: every field is final and set once in the constructor.
   */
  public static final class a_2
  {
    public final int c;
    public final com.applovin.exoplayer2.h.p_2.a_2 d;
    public final int g;
    public final long e;
    public final com.applovin.exoplayer2.h.p_2.a_2 h;
    public final long i;
    public final long a;
    public final long j;
    public final ba b;
    public final ba f;

    public a_2(long a, ba b, int c, com.applovin.exoplayer2.h.p_2.a_2 d, long e, ba f, int g, com.applovin.exoplayer2.h.p_2.a_2 h, long i, long j)
    {
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.f = f;
      this.g = g;
      this.h = h;
      this.i = i;
      this.j = j;
    }

    /**
     * The primitive fields are compared first, before the object fields.
     */
    @Override
    public boolean equals(Object obj)
    {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      a_2 other = (a_2)obj;
      if (a != other.a)
        return false;
      if (c != other.c)
        return false;
      if (e != other.e)
        return false;
      if (g != other.g)
        return false;
      if (i != other.i)
        return false;
      if (j != other.j)
        return false;
      if (!Objects.equal(b, other.b))
        return false;
      if (!Objects.equal(d, other.d))
        return false;
      if (!Objects.equal(f, other.f))
        return false;
      return Objects.equal(h, other.h);
    }

    /**
     * Hashes the same ten fields that equals compares, so equal instances get equal hash codes.
     */
    @Override
    public int hashCode()
    {
      return Objects.hashCode(a, b, c, d, e, f, g, h, i, j);
    }
  }

  /**
   * As a member of an interface it is implicitly static, even without the modifier.
   */
  public final class b_3
  {
    private final SparseArray<a_2> b;
    private final com.applovin.exoplayer2.l.m_2 a;

    /**
     * Only keys listed by values are copied, in values' index order, and entries of array under
     * other keys are dropped. The copy is presized to values.a(). SparseArray.append is cheapest
     * when keys arrive in ascending order.
     */
    public b_3(com.applovin.exoplayer2.l.m_2 values, SparseArray<a_2> array)
    {
      this.a = values;
      SparseArray<a_2> copy = new SparseArray<>(values.a());
      for (int i = 0; i < values.a(); i++) {
        int key = values.b(i);
        copy.append(key, com.applovin.exoplayer2.l.a_2.b(array.get(key)));
      }
      this.b = copy;
    }
  }
}
