package net.ralmero;

import androidx.appcompat.widget.f4_2;

import app.ads.internal.SummaryProvider;

import http.CipherSuites;
import http.ConnectionSpec;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Picks the next connection spec compatible with a socket. It resumes after the spec used last, so
 * repeated calls walk through the list.
 */
public final class ConnectionSpecSelector {
    public final List connectionSpecs;
    public boolean compatible;
    public boolean fallback;
    public int nextSpecIndex = 0;

    public ConnectionSpecSelector(List list) {
        this.connectionSpecs = list;
    }

    public final ConnectionSpec selectSpec(SSLSocket sslSocket) throws UnknownServiceException {
        ConnectionSpec spec;
        boolean isCompatible;
        // The scan starts at nextSpecIndex. A hit moves the index past it so the next call tries
        // only later specs.
        int i3 = this.nextSpecIndex;
        List list = this.connectionSpecs;
        int size = list.size();
        while (true) {
            if (i3 >= size) {
                spec = null;
                break;
            }
            spec = (ConnectionSpec) list.get(i3);
            if (spec.isCompatible(sslSocket)) {
                this.nextSpecIndex = i3 + 1;
                break;
            }
            i3++;
        }
        // When no remaining spec fits, the exception lists the specs and the socket's enabled
        // protocols.
        if (spec == null) {
            throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.fallback + ", modes=" + list + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }
        // compatible records whether any later spec would also fit, that is, whether another
        // attempt is possible.
        int i4 = this.nextSpecIndex;
        while (true) {
            if (i4 >= this.connectionSpecs.size()) {
                isCompatible = false;
                break;
            }
            if (((ConnectionSpec) this.connectionSpecs.get(i4)).isCompatible(sslSocket)) {
                isCompatible = true;
                break;
            }
            i4++;
        }
        this.compatible = isCompatible;
        SummaryProvider i5 = SummaryProvider.instance;
        boolean z = this.fallback;
        i5.getClass();
        String[] strArr = spec.cipherSuites;
        // A null suite list in the spec keeps the socket's enabled suites. Otherwise only suites
        // enabled on both sides are kept, in NAME_ORDER.
        String[] strArrP = strArr != null ? httputil.Util.intersect(CipherSuites.NAME_ORDER, sslSocket.getEnabledCipherSuites(), strArr) : sslSocket.getEnabledCipherSuites();
        String[] strArr2 = spec.protocols;
        String[] strArrP2 = strArr2 != null ? httputil.Util.intersect(httputil.Util.STRING_ORDER, sslSocket.getEnabledProtocols(), strArr2) : sslSocket.getEnabledProtocols();
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        order.CipherSuiteOrder nameOrder = CipherSuites.NAME_ORDER;
        byte[] bArr = httputil.Util.EMPTY_BYTE_ARRAY;
        int length = supportedCipherSuites.length;
        int i6 = 0;
        while (true) {
            if (i6 >= length) {
                i6 = -1;
                break;
            }
            // The fallback signalling suite is looked up among the supported suites, not the
            // enabled ones.
            if (nameOrder.compare(supportedCipherSuites[i6], "TLS_FALLBACK_SCSV") == 0) {
                break;
            }
            i6++;
        }
        // On a fallback attempt, append the fallback signalling suite if the socket supports it.
        if (z && i6 != -1) {
            String str = supportedCipherSuites[i6];
            int length2 = strArrP.length + 1;
            String[] strArr3 = new String[length2];
            // The suite goes at the end. With 3 suites the new array has 4 entries and the
            // fallback suite is last.
            System.arraycopy(strArrP, 0, strArr3, 0, strArrP.length);
            strArr3[length2 - 1] = str;
            strArrP = strArr3;
        }
        f4_2 builder = new f4_2(spec);
        builder.b(strArrP);
        builder.h(strArrP2);
        // Only non-null lists are applied to the socket. The spec as chosen is returned, not the
        // narrowed copy.
        ConnectionSpec spec2 = new ConnectionSpec(builder);
        String[] strArr4 = spec2.protocols;
        if (strArr4 != null) {
            sslSocket.setEnabledProtocols(strArr4);
        }
        String[] strArr5 = spec2.cipherSuites;
        if (strArr5 != null) {
            sslSocket.setEnabledCipherSuites(strArr5);
        }
        return spec;
    }
}
