/*
 * Precomputes every table a real forward transform of one length needs, choosing among three paths
 * by how the length factors. Powers of two get JTransforms' split-radix tables, lengths whose
 * remainder after 4, 2, 3 and 5 is under 211 get an FFTPACK-style factor table, and the rest get
 * Bluestein's chirp convolution at a padded power-of-two length. Only the constructor fills the
 * tables, and the wrappers and radix passes only read them, so the caller uses kind to know which
 * pieces apply.
 */
package fft;

import org.jtransforms.utils.CommonUtils;

/**
 * The tables for a real forward transform of one size, in the layout ClapDetectLoop reads. The loop
 * runs the transform itself and calls back here for the pieces: the split-radix complex transforms
 * (handed on to JTransforms), the mixed-radix passes over {@link #factorTable}, and the chirp and
 * its spectrum for the sizes neither of those takes.
 */
public final class FftPlan {

    /** The path the loop takes, by ordinal: 0 power of two, 1 mixed radix, 2 chirp. */
    public enum Kind {
        POWER_OF_TWO, MIXED_RADIX, CHIRP
    }

    /**
     * Count of real samples per transform; every table below is sized from it.
     */
    public final int size;
    /**
     * Only this path's tables are filled, and the others stay null or zero; for example, a
     * power-of-two plan has no factorTable or chirp.
     */
    public final Kind kind;
    /** Split-radix tables: bit-reversal work area, twiddle offset and table, real-twiddle count. */
    public int[] indexTable;
    public int twiddleOffset;
    public float[] twiddles;
    public int realTwiddleCount;
    /** Mixed radix: twiddles at n..2n-1, n at 2n, the factor count at 2n+1, the factors from 2n+2. */
    public float[] factorTable;
    /** Chirp path: the padded power-of-two length, the chirp and the spectrum it is convolved with. */
    public int paddedSize;
    public float[] chirp;
    public float[] chirpSpectrum;

    public FftPlan(int size) {
        this.size = size;
        if (CommonUtils.isPowerOf2(size)) {
            kind = Kind.POWER_OF_TWO;
            makeTables(size);
            // Example size 1024: makeTables first allocates 512 twiddles with offset 256, and
            // makewt fills twiddles[0..256). makect then writes the 256 real-step cosines into
            // twiddles[256..512), so the order of these calls matters.
            realTwiddleCount = size >> 2;
            CommonUtils.makect(realTwiddleCount, twiddles, twiddleOffset, indexTable);
        } else if (CommonUtils.getReminder(size, new int[]{4, 2, 3, 5}) < 211) {
            // What is left after the factors 4, 2, 3 and 5 goes through the generic pass; from 211
            // on (JTransforms' own bound) the chirp is the faster way.
            kind = Kind.MIXED_RADIX;
            // Example: 441 = 3*3*7*7 leaves 49 and takes this path, while 422 = 2*211 leaves 211
            // and takes the chirp path. After 2n floats come n, the factor count and up to 13
            // factors, and slots below n are not written here.
            factorTable = new float[2 * size + 15];
            factorize();
        } else {
            kind = Kind.CHIRP;
            // A linear convolution of length 2n - 1 must not wrap around: for 422 that length is
            // 843, which pads to 1024.
            paddedSize = CommonUtils.nextPow2(2 * size - 1);
            // Complex data of paddedSize values takes 2 * paddedSize floats, so the tables are
            // built for 2048 in that example; realTwiddleCount stays 0.
            makeTables(2 * paddedSize);
            makeChirp();
        }
    }

    /** Tables for complex transforms over {@code length} floats. */
    private void makeTables(int length) {
        // JTransforms expects 2 + ceil(sqrt(length)) ints of bit-reversal work area, for example
        // 48 for 2048; max keeps the twiddle array non-empty when length is under 2.
        indexTable = new int[2 + (int) Math.ceil(Math.sqrt(length))];
        twiddles = new float[Math.max(length / 2, 1)];
        twiddleOffset = length >> 2;
        CommonUtils.makewt(twiddleOffset, indexTable, twiddles);
    }

    /**
     * Works in place from index 0 of a. length counts floats, two per complex value, and ip, nw
     * and w must be indexTable, twiddleOffset and twiddles built for that same length.
     */
    public void forwardComplex(int length, float[] a, int[] ip, int nw, float[] w) {
        CommonUtils.cftfsub(length, a, 0, ip, nw, w);
    }

    /**
     * Same contract with the opposite sign and no 1/length scaling, which is why makeChirp scales
     * its input first.
     */
    public void backwardComplex(int length, float[] a, int[] ip, int nw, float[] w) {
        CommonUtils.cftbsub(length, a, 0, ip, nw, w);
    }

    /**
     * Chirp w(i) = exp(i*pi*i^2/n), and the transform of its padded, mirrored copy scaled by
     * 1/paddedSize, so that the loop's two transforms convolve the input with it.
     */
    private void makeChirp() {
        int n = size;
        chirp = new float[2 * n];
        chirpSpectrum = new float[2 * paddedSize];
        // k follows the squares by adding 2i - 1, since i^2 - (i-1)^2 = 2i - 1; for n = 5 it runs
        // 0, 1, 4, 9, 6. The angle repeats every 2n, so the reduction is exact, and long keeps the
        // sum from overflowing.
        long k = 0;
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                // i^2 mod 2n keeps the angle small for large sizes
                k = (k + 2L * i - 1) % (2L * n);
            }
            double arg = Math.PI * k / n;
            chirp[2 * i] = (float) Math.cos(arg);
            chirp[2 * i + 1] = (float) Math.sin(arg);
        }
        // Dividing by paddedSize here cancels the factor left by the unnormalized forward and
        // backward pair of the convolution.
        float scale = 1.0f / paddedSize;
        for (int i = 0; i < n; i++) {
            float re = chirp[2 * i] * scale;
            float im = chirp[2 * i + 1] * scale;
            chirpSpectrum[2 * i] = re;
            chirpSpectrum[2 * i + 1] = im;
            // Index 0 is stored once, and every other i is also stored at paddedSize - i, giving
            // the chirp at negative offsets; the gap stays zero. For example, n 422 with
            // paddedSize 1024 fills 0..421 and 603..1023.
            if (i > 0) {
                chirpSpectrum[2 * (paddedSize - i)] = re;
                chirpSpectrum[2 * (paddedSize - i) + 1] = im;
            }
        }
        // Relies on the tables built for 2 * paddedSize floats, so makeTables must run before
        // makeChirp.
        backwardComplex(2 * paddedSize, chirpSpectrum, indexTable, twiddleOffset, twiddles);
    }

    /** FFTPACK's factorization (4 first, then 2, 3, 5, odd numbers; a 2 moves to the front) and its twiddles. */
    private void factorize() {
        int n = size;
        int twoN = 2 * n;
        int rest = n;
        // count is the number of factors found so far, and trial takes 4, 2, 3, 5 and then 7, 9,
        // 11 and onward. A composite trial such as 9 never divides, because its prime factors are
        // already gone.
        int count = 0;
        int j = 0;
        int trial = 0;
        int[] first = {4, 2, 3, 5};
        while (rest != 1) {
            trial = j < 4 ? first[j] : trial + 2;
            j++;
            while (rest % trial == 0) {
                count++;
                factorTable[twoN + 1 + count] = trial;
                rest /= trial;
                // Example n = 8: 4 is stored first and then 2 in the second slot; the shift moves
                // 4 up and puts 2 at the front, giving [2, 4]. For n = 12 the result is [4, 3].
                if (trial == 2 && count != 1) {
                    for (int i = count; i > 1; i--) {
                        factorTable[twoN + 1 + i] = factorTable[twoN + i];
                    }
                    factorTable[twoN + 2] = 2;
                }
            }
        }
        factorTable[twoN] = n;
        factorTable[twoN + 1] = count;
        // Every factor but the last, whose ido is 1, gets ip - 1 rows, ido floats apart, counted
        // from factorTable[n]. Row jj holds cos and sin of fi*jj*l1*2pi/n in pairs, so a pass
        // finds row m at offset + (m - 1) * ido. For n 12 = [4, 3], only the 4 gets rows: three of
        // them.
        double argh = 2 * Math.PI / n;
        int is = 0;
        int l1 = 1;
        for (int k1 = 1; k1 < count; k1++) {
            int ip = (int) factorTable[twoN + 1 + k1];
            int ld = 0;
            int l2 = l1 * ip;
            int ido = n / l2;
            for (int jj = 1; jj < ip; jj++) {
                ld += l1;
                double argld = ld * argh;
                int fi = 0;
                for (int ii = 2; ii < ido; ii += 2) {
                    fi++;
                    double arg = fi * argld;
                    factorTable[n + is + ii - 2] = (float) Math.cos(arg);
                    factorTable[n + is + ii - 1] = (float) Math.sin(arg);
                }
                is += ido;
            }
            l1 = l2;
        }
    }

    // The passes below follow FFTPACK's radf2..radf5 and radfg: input cc(ido, l1, ip), output
    // ch(ido, ip, l1); "offset" is where the stage's first twiddle row starts in factorTable.

    public void radix2(int ido, int l1, int offset, float[] in, float[] out) {
        float[] wa = factorTable;
        // Element 0 of each run needs no twiddle: the sum goes to the start of output block 2k and
        // the difference to the last slot of block 2k + 1.
        for (int k = 0; k < l1; k++) {
            float c1 = in[ido * k];
            float c2 = in[ido * (k + l1)];
            out[ido * 2 * k] = c1 + c2;
            out[ido - 1 + ido * (1 + 2 * k)] = c1 - c2;
        }
        if (ido < 2) {
            return;
        }
        // With ido 2 there are no interior pairs, so control goes straight to the middle-element
        // step below.
        if (ido > 2) {
            for (int k = 0; k < l1; k++) {
                int a1 = ido * k;
                int a2 = ido * (k + l1);
                int o1 = ido * 2 * k;
                int o2 = ido * (1 + 2 * k);
                // ic mirrors i, so the second block fills from its end in halfcomplex order; wr*x
                // + wi*y multiplies by the conjugate twiddle, as a forward transform needs.
                for (int i = 2; i < ido; i += 2) {
                    int ic = ido - i;
                    float wr = wa[offset + i - 2];
                    float wi = wa[offset + i - 1];
                    float tr2 = wr * in[a2 + i - 1] + wi * in[a2 + i];
                    float ti2 = wr * in[a2 + i] - wi * in[a2 + i - 1];
                    out[o1 + i] = in[a1 + i] + ti2;
                    out[o2 + ic] = ti2 - in[a1 + i];
                    out[o1 + i - 1] = in[a1 + i - 1] + tr2;
                    out[o2 + ic - 1] = in[a1 + i - 1] - tr2;
                }
            }
            // Odd ido has no middle element; even ido leaves element ido - 1 of each run for the
            // loop below.
            if (ido % 2 == 1) {
                return;
            }
        }
        // At the middle element the twiddle is -i, so no table is read: the second input moves to
        // the imaginary slot with its sign flipped.
        for (int k = 0; k < l1; k++) {
            out[ido * (1 + 2 * k)] = -in[ido - 1 + ido * (k + l1)];
            out[ido - 1 + ido * 2 * k] = in[ido - 1 + ido * k];
        }
    }

    public void radix3(int ido, int l1, int offset, float[] in, float[] out) {
        // taur and taui are cos and sin of 2pi/3, the rotations of a 3-point transform.
        final float taur = -0.5f;
        final float taui = 0.866025403784438707610604524234076962f;
        float[] wa = factorTable;
        int w2 = offset + ido;
        for (int k = 0; k < l1; k++) {
            float c1 = in[ido * k];
            float c2 = in[ido * (k + l1)];
            float c3 = in[ido * (k + 2 * l1)];
            float cr2 = c2 + c3;
            out[ido * 3 * k] = c1 + cr2;
            out[ido * (2 + 3 * k)] = taui * (c3 - c2);
            out[ido - 1 + ido * (1 + 3 * k)] = c1 + taur * cr2;
        }
        // Because factorize puts every 2 and 4 ahead of the odd factors, an odd-factor stage's ido
        // is a product of odd factors and therefore odd. That is why there is no middle-element
        // step here.
        if (ido == 1) {
            return;
        }
        for (int k = 0; k < l1; k++) {
            int a1 = ido * k;
            int a2 = ido * (k + l1);
            int a3 = ido * (k + 2 * l1);
            int o1 = ido * 3 * k;
            int o2 = o1 + ido;
            int o3 = o2 + ido;
            for (int i = 2; i < ido; i += 2) {
                int ic = ido - i;
                float w1r = wa[offset + i - 2];
                float w1i = wa[offset + i - 1];
                float w2r = wa[w2 + i - 2];
                float w2i = wa[w2 + i - 1];
                // Inputs 2 and 3 are rotated by rows 1 and 2 and then combined as sum and
                // difference; the ic writes store the conjugate half reversed.
                float dr2 = w1r * in[a2 + i - 1] + w1i * in[a2 + i];
                float di2 = w1r * in[a2 + i] - w1i * in[a2 + i - 1];
                float dr3 = w2r * in[a3 + i - 1] + w2i * in[a3 + i];
                float di3 = w2r * in[a3 + i] - w2i * in[a3 + i - 1];
                float cr2 = dr2 + dr3;
                float ci2 = di2 + di3;
                out[o1 + i - 1] = in[a1 + i - 1] + cr2;
                out[o1 + i] = in[a1 + i] + ci2;
                float tr2 = in[a1 + i - 1] + taur * cr2;
                float ti2 = in[a1 + i] + taur * ci2;
                float tr3 = taui * (di2 - di3);
                float ti3 = taui * (dr3 - dr2);
                out[o3 + i - 1] = tr2 + tr3;
                out[o2 + ic - 1] = tr2 - tr3;
                out[o3 + i] = ti2 + ti3;
                out[o2 + ic] = ti3 - ti2;
            }
        }
    }

    public void radix4(int ido, int l1, int offset, float[] in, float[] out) {
        // hsqt2 is sqrt(2)/2, and it is used only at the middle element.
        final float hsqt2 = 0.707106781186547572737310929369414225f;
        float[] wa = factorTable;
        int w2 = offset + ido;
        int w3 = w2 + ido;
        for (int k = 0; k < l1; k++) {
            float c1 = in[ido * k];
            float c2 = in[ido * (k + l1)];
            float c3 = in[ido * (k + 2 * l1)];
            float c4 = in[ido * (k + 3 * l1)];
            float tr1 = c2 + c4;
            float tr2 = c1 + c3;
            int o = ido * 4 * k;
            out[o] = tr1 + tr2;
            out[o + ido - 1 + 3 * ido] = tr2 - tr1;
            out[o + ido - 1 + ido] = c1 - c3;
            out[o + 2 * ido] = c4 - c2;
        }
        if (ido < 2) {
            return;
        }
        if (ido > 2) {
            for (int k = 0; k < l1; k++) {
                int a1 = ido * k;
                int a2 = ido * (k + l1);
                int a3 = ido * (k + 2 * l1);
                int a4 = ido * (k + 3 * l1);
                int o1 = ido * 4 * k;
                int o2 = o1 + ido;
                int o3 = o2 + ido;
                int o4 = o3 + ido;
                for (int i = 2; i < ido; i += 2) {
                    int ic = ido - i;
                    float w1r = wa[offset + i - 2];
                    float w1i = wa[offset + i - 1];
                    float w2r = wa[w2 + i - 2];
                    float w2i = wa[w2 + i - 1];
                    float w3r = wa[w3 + i - 2];
                    float w3i = wa[w3 + i - 1];
                    float cr2 = w1r * in[a2 + i - 1] + w1i * in[a2 + i];
                    float ci2 = w1r * in[a2 + i] - w1i * in[a2 + i - 1];
                    float cr3 = w2r * in[a3 + i - 1] + w2i * in[a3 + i];
                    float ci3 = w2r * in[a3 + i] - w2i * in[a3 + i - 1];
                    float cr4 = w3r * in[a4 + i - 1] + w3i * in[a4 + i];
                    float ci4 = w3r * in[a4 + i] - w3i * in[a4 + i - 1];
                    float tr1 = cr2 + cr4;
                    float tr4 = cr4 - cr2;
                    float ti1 = ci2 + ci4;
                    float ti4 = ci2 - ci4;
                    float ti2 = in[a1 + i] + ci3;
                    float ti3 = in[a1 + i] - ci3;
                    float tr2 = in[a1 + i - 1] + cr3;
                    float tr3 = in[a1 + i - 1] - cr3;
                    out[o1 + i - 1] = tr1 + tr2;
                    out[o4 + ic - 1] = tr2 - tr1;
                    out[o1 + i] = ti1 + ti2;
                    out[o4 + ic] = ti1 - ti2;
                    out[o3 + i - 1] = ti4 + tr3;
                    out[o2 + ic - 1] = tr3 - ti4;
                    out[o3 + i] = tr4 + ti3;
                    out[o2 + ic] = tr4 - ti3;
                }
            }
            if (ido % 2 == 1) {
                return;
            }
        }
        // The middle-element twiddles are fixed multiples of pi/4, so hsqt2 and sign changes
        // replace the table reads.
        for (int k = 0; k < l1; k++) {
            int last = ido - 1;
            float c1 = in[last + ido * k];
            float c2 = in[last + ido * (k + l1)];
            float c3 = in[last + ido * (k + 2 * l1)];
            float c4 = in[last + ido * (k + 3 * l1)];
            float ti1 = -hsqt2 * (c2 + c4);
            float tr1 = hsqt2 * (c2 - c4);
            int o = ido * 4 * k;
            out[o + last] = tr1 + c1;
            out[o + 2 * ido + last] = c1 - tr1;
            out[o + ido] = ti1 - c3;
            out[o + 3 * ido] = ti1 + c3;
        }
    }

    public void radix5(int ido, int l1, int offset, float[] in, float[] out) {
        // cos and sin of 2pi/5 (tr11, ti11) and of 4pi/5 (tr12, ti12).
        final float tr11 = 0.309016994374947451262869435595348477f;
        final float ti11 = 0.951056516295153531181938433292089030f;
        final float tr12 = -0.809016994374947340240566973079694435f;
        final float ti12 = 0.587785252292473248125759255344746634f;
        float[] wa = factorTable;
        int w2 = offset + ido;
        int w3 = w2 + ido;
        int w4 = w3 + ido;
        for (int k = 0; k < l1; k++) {
            float c1 = in[ido * k];
            float c2 = in[ido * (k + l1)];
            float c3 = in[ido * (k + 2 * l1)];
            float c4 = in[ido * (k + 3 * l1)];
            float c5 = in[ido * (k + 4 * l1)];
            float cr2 = c5 + c2;
            float ci5 = c5 - c2;
            float cr3 = c4 + c3;
            float ci4 = c4 - c3;
            int o = ido * 5 * k;
            out[o] = c1 + cr2 + cr3;
            out[o + ido - 1 + ido] = c1 + tr11 * cr2 + tr12 * cr3;
            out[o + 2 * ido] = ti11 * ci5 + ti12 * ci4;
            out[o + ido - 1 + 3 * ido] = c1 + tr12 * cr2 + tr11 * cr3;
            out[o + 4 * ido] = ti12 * ci5 - ti11 * ci4;
        }
        // As in radix3, ido is odd, so no middle element follows.
        if (ido == 1) {
            return;
        }
        for (int k = 0; k < l1; k++) {
            int a1 = ido * k;
            int a2 = ido * (k + l1);
            int a3 = ido * (k + 2 * l1);
            int a4 = ido * (k + 3 * l1);
            int a5 = ido * (k + 4 * l1);
            int o1 = ido * 5 * k;
            int o2 = o1 + ido;
            int o3 = o2 + ido;
            int o4 = o3 + ido;
            int o5 = o4 + ido;
            for (int i = 2; i < ido; i += 2) {
                int ic = ido - i;
                float dr2 = wa[offset + i - 2] * in[a2 + i - 1] + wa[offset + i - 1] * in[a2 + i];
                float di2 = wa[offset + i - 2] * in[a2 + i] - wa[offset + i - 1] * in[a2 + i - 1];
                float dr3 = wa[w2 + i - 2] * in[a3 + i - 1] + wa[w2 + i - 1] * in[a3 + i];
                float di3 = wa[w2 + i - 2] * in[a3 + i] - wa[w2 + i - 1] * in[a3 + i - 1];
                float dr4 = wa[w3 + i - 2] * in[a4 + i - 1] + wa[w3 + i - 1] * in[a4 + i];
                float di4 = wa[w3 + i - 2] * in[a4 + i] - wa[w3 + i - 1] * in[a4 + i - 1];
                float dr5 = wa[w4 + i - 2] * in[a5 + i - 1] + wa[w4 + i - 1] * in[a5 + i];
                float di5 = wa[w4 + i - 2] * in[a5 + i] - wa[w4 + i - 1] * in[a5 + i - 1];
                // Pairs (2, 5) and (3, 4) fold into sums and differences, so the five outputs need
                // only the two cosines and two sines above.
                float cr2 = dr2 + dr5;
                float ci5 = dr5 - dr2;
                float cr5 = di2 - di5;
                float ci2 = di2 + di5;
                float cr3 = dr3 + dr4;
                float ci4 = dr4 - dr3;
                float cr4 = di3 - di4;
                float ci3 = di3 + di4;
                float c1r = in[a1 + i - 1];
                float c1i = in[a1 + i];
                out[o1 + i - 1] = c1r + cr2 + cr3;
                out[o1 + i] = c1i + ci2 + ci3;
                float tr2 = c1r + tr11 * cr2 + tr12 * cr3;
                float ti2 = c1i + tr11 * ci2 + tr12 * ci3;
                float tr3 = c1r + tr12 * cr2 + tr11 * cr3;
                float ti3 = c1i + tr12 * ci2 + tr11 * ci3;
                float tr5 = ti11 * cr5 + ti12 * cr4;
                float ti5 = ti11 * ci5 + ti12 * ci4;
                float tr4 = ti12 * cr5 - ti11 * cr4;
                float ti4 = ti12 * ci5 - ti11 * ci4;
                out[o3 + i - 1] = tr2 + tr5;
                out[o2 + ic - 1] = tr2 - tr5;
                out[o3 + i] = ti2 + ti5;
                out[o2 + ic] = ti5 - ti2;
                out[o5 + i - 1] = tr3 + tr4;
                out[o4 + ic - 1] = tr3 - tr4;
                out[o5 + i] = ti3 + ti4;
                out[o4 + ic] = ti4 - ti3;
            }
        }
    }

    /**
     * Any odd factor ip. As in FFTPACK, "a" is read and written as cc(ido, ip, l1), c1(ido, l1, ip)
     * and c2(idl1, ip), "b" as ch(ido, l1, ip) and ch2(idl1, ip); the result ends in "a". With
     * ido 1 the input is read from "b" (the loop keeps the parity for that case).
     */
    public void radixGeneric(int ido, int ip, int l1, int idl1, float[] a, float[] b, int offset) {
        float[] wa = factorTable;
        // dcp and dsp are one step of 2pi/ip, and ipph counts index 0 plus one member of each
        // conjugate pair. For example, ip 7 gives 4, pairing 1 with 6, 2 with 5 and 3 with 4.
        double arg = 2 * Math.PI / ip;
        float dcp = (float) Math.cos(arg);
        float dsp = (float) Math.sin(arg);
        int ipph = (ip + 1) / 2;
        int blk = ido * l1; // stride of the third index of c1 / ch
        if (ido != 1) {
            // Slab 0, the first idl1 = ido * l1 floats, needs no twiddle and is copied whole. Of
            // the other slabs, only element 0 of each run is copied here.
            System.arraycopy(a, 0, b, 0, idl1);
            for (int j = 1; j < ip; j++) {
                for (int k = 0; k < l1; k++) {
                    b[ido * k + blk * j] = a[ido * k + blk * j];
                }
            }
            // is steps by ido per slab, so slab j uses row j of the twiddles from offset; idij
            // starts one short of the row and walks it in pairs.
            int is = -ido;
            for (int j = 1; j < ip; j++) {
                is += ido;
                for (int k = 0; k < l1; k++) {
                    int idij = offset + is - 1;
                    int base = ido * k + blk * j;
                    for (int i = 2; i < ido; i += 2) {
                        idij += 2;
                        float wr = wa[idij - 1];
                        float wi = wa[idij];
                        b[base + i - 1] = wr * a[base + i - 1] + wi * a[base + i];
                        b[base + i] = wr * a[base + i] - wi * a[base + i - 1];
                    }
                }
            }
            // Folds each pair j, ip - j back into a: slab j gets the sums, and slab ip - j gets
            // the crossed differences, with the imaginary difference in the real slot and the
            // negated real difference in the imaginary slot.
            for (int j = 1; j < ipph; j++) {
                int jc = ip - j;
                for (int k = 0; k < l1; k++) {
                    int bj = ido * k + blk * j;
                    int bjc = ido * k + blk * jc;
                    for (int i = 2; i < ido; i += 2) {
                        a[bj + i - 1] = b[bj + i - 1] + b[bjc + i - 1];
                        a[bjc + i - 1] = b[bj + i] - b[bjc + i];
                        a[bj + i] = b[bj + i] + b[bjc + i];
                        a[bjc + i] = b[bjc + i - 1] - b[bj + i - 1];
                    }
                }
            }
        } else {
            // With ido 1 nothing is twiddled, and the input is taken from b whole.
            System.arraycopy(b, 0, a, 0, idl1);
        }
        // Element 0 of each run is real, so its pairs fold as plain sum and difference in both ido
        // cases.
        for (int j = 1; j < ipph; j++) {
            int jc = ip - j;
            for (int k = 0; k < l1; k++) {
                int bj = ido * k + blk * j;
                int bjc = ido * k + blk * jc;
                a[bj] = b[bj] + b[bjc];
                a[bjc] = b[bjc] - b[bj];
            }
        }
        // ar1 and ai1 are cos and sin of l*2pi/ip, built by rotating with (dcp, dsp) instead of
        // calling cos and sin; ar2 and ai2 then step through multiples j*l of that angle.
        float ar1 = 1;
        float ai1 = 0;
        for (int l = 1; l < ipph; l++) {
            int lc = ip - l;
            float ar1h = dcp * ar1 - dsp * ai1;
            ai1 = dcp * ai1 + dsp * ar1;
            ar1 = ar1h;
            // Slab l collects the cosine-weighted terms and slab ip - l the sine-weighted ones,
            // starting from j = 1; the loop below adds j = 2 through ipph - 1.
            for (int ik = 0; ik < idl1; ik++) {
                b[ik + idl1 * l] = a[ik] + ar1 * a[ik + idl1];
                b[ik + idl1 * lc] = ai1 * a[ik + idl1 * (ip - 1)];
            }
            float dc2 = ar1;
            float ds2 = ai1;
            float ar2 = ar1;
            float ai2 = ai1;
            for (int j = 2; j < ipph; j++) {
                int jc = ip - j;
                float ar2h = dc2 * ar2 - ds2 * ai2;
                ai2 = dc2 * ai2 + ds2 * ar2;
                ar2 = ar2h;
                for (int ik = 0; ik < idl1; ik++) {
                    b[ik + idl1 * l] += ar2 * a[ik + idl1 * j];
                    b[ik + idl1 * lc] += ai2 * a[ik + idl1 * jc];
                }
            }
        }
        // Slab 0 becomes the plain sum of all folded slabs, which is the zero-frequency term of
        // each group.
        for (int j = 1; j < ipph; j++) {
            for (int ik = 0; ik < idl1; ik++) {
                b[ik] += a[ik + idl1 * j];
            }
        }
        // back into cc(ido, ip, l1)
        for (int k = 0; k < l1; k++) {
            System.arraycopy(b, ido * k, a, ido * ip * k, ido);
        }
        // Each pair's real result goes to the last slot of output block 2j - 1 and its imaginary
        // result to the start of block 2j, the same places radix3 writes for ip 3.
        for (int j = 1; j < ipph; j++) {
            int jc = ip - j;
            int j2 = 2 * j;
            for (int k = 0; k < l1; k++) {
                int cc = ido * ip * k;
                a[cc + ido - 1 + ido * (j2 - 1)] = b[ido * k + blk * j];
                a[cc + ido * j2] = b[ido * k + blk * jc];
            }
        }
        if (ido == 1) {
            return;
        }
        for (int j = 1; j < ipph; j++) {
            int jc = ip - j;
            int j2 = 2 * j;
            for (int k = 0; k < l1; k++) {
                int cc = ido * ip * k;
                int bj = ido * k + blk * j;
                int bjc = ido * k + blk * jc;
                // Interior pairs: sums go forward into block 2j, and differences go reversed
                // through ic into block 2j - 1.
                for (int i = 2; i < ido; i += 2) {
                    int ic = ido - i;
                    a[cc + ido * j2 + i - 1] = b[bj + i - 1] + b[bjc + i - 1];
                    a[cc + ido * (j2 - 1) + ic - 1] = b[bj + i - 1] - b[bjc + i - 1];
                    a[cc + ido * j2 + i] = b[bj + i] + b[bjc + i];
                    a[cc + ido * (j2 - 1) + ic] = b[bjc + i] - b[bj + i];
                }
            }
        }
    }
}
