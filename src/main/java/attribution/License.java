/*
 * Wraps a license body as an immutable string, with ready-made instances for common open-source
 * licenses and one proprietary notice. Instances are plain value holders: the constructor rejects
 * null text, and getText returns the stored string unchanged. Each constant is built once when the
 * class loads and is shared by every attribution that uses it. Because equals is not overridden,
 * two License objects with identical text are still different values, so comparisons only match
 * the same instance.
 */
package attribution;

import kotlin.jvm.internal.Intrinsics;

/**
 * The license text shown under an [Attribution]. The built-in licenses are the ids that
 * AttributionParser reads from <license>; <license-text> makes one from the given text.
 */
public final class License {
    /**
     * Two numbered conditions followed by the warranty disclaimer, kept as one string in which
     * paragraphs are separated by a blank line, so they show as separate paragraphs wherever
     * newlines are honoured.
     */
    public static final License BSD_2 = new License(
            "Redistribution and use in source and binary forms, with or without modification, are permitted provided that the following conditions are met:\n\n"
            + "1. Redistributions of source code must retain the above copyright notice, this list of conditions and the following disclaimer.\n\n"
            + "2. Redistributions in binary form must reproduce the above copyright notice, this list of conditions and the following disclaimer in the documentation and/or other materials provided with the distribution.\n\n"
            + "THIS SOFTWARE IS PROVIDED BY THE COPYRIGHT HOLDERS AND CONTRIBUTORS \"AS IS\" AND ANY EXPRESS OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. IN NO EVENT SHALL THE COPYRIGHT HOLDER OR CONTRIBUTORS BE LIABLE FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL, EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT NOT LIMITED TO, PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, DATA, OR PROFITS; OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY THEORY OF LIABILITY, WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT (INCLUDING NEGLIGENCE OR OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF THIS SOFTWARE, EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE.");

    /**
     * The same text as BSD_2 plus the third, non-endorsement condition; the shared paragraphs are
     * repeated literals rather than a reference to BSD_2's text, so editing one constant does not
     * change the other.
     */
    public static final License BSD_3 = new License(
            "Redistribution and use in source and binary forms, with or without modification, are permitted provided that the following conditions are met:\n\n"
            + "1. Redistributions of source code must retain the above copyright notice, this list of conditions and the following disclaimer.\n\n"
            + "2. Redistributions in binary form must reproduce the above copyright notice, this list of conditions and the following disclaimer in the documentation and/or other materials provided with the distribution.\n\n"
            + "3. Neither the name of the copyright holder nor the names of its contributors may be used to endorse or promote products derived from this software without specific prior written permission.\n\n"
            + "THIS SOFTWARE IS PROVIDED BY THE COPYRIGHT HOLDERS AND CONTRIBUTORS \"AS IS\" AND ANY EXPRESS OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. IN NO EVENT SHALL THE COPYRIGHT HOLDER OR CONTRIBUTORS BE LIABLE FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL, EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT NOT LIMITED TO, PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, DATA, OR PROFITS; OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY THEORY OF LIABILITY, WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT (INCLUDING NEGLIGENCE OR OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF THIS SOFTWARE, EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE.");

    /**
     * Only a two-line notice that points to the full font license rather than the full text
     * itself; its lines are separated by a single newline, not a blank line.
     */
    public static final License OFL_1_1 = new License(
            "This Font Software is licensed under the SIL Open Font License, Version 1.1.\n"
            + "This license is available with a FAQ at: http://scripts.sil.org/OFL");

    /**
     * The short header form of the license rather than its full body, with blank lines around the
     * address.
     */
    public static final License APACHE_2 = new License(
            "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this file except in compliance with the License. You may obtain a copy of the License at\n\n"
            + "http://www.apache.org/licenses/LICENSE-2.0\n\n"
            + "Unless required by applicable law or agreed to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for the specific language governing permissions and limitations under the License.");

    /**
     * The full permission notice and disclaimer, in three paragraphs.
     */
    public static final License MIT = new License(
            "Permission is hereby granted, free of charge, to any person obtaining a copy of this software and associated documentation files (the \"Software\"), to deal in the Software without restriction, including without limitation the rights to use, copy, modify, merge, publish, distribute, sublicense, and/or sell copies of the Software, and to permit persons to whom the Software is furnished to do so, subject to the following conditions:\n\n"
            + "The above copyright notice and this permission notice shall be included in all copies or substantial portions of the Software.\n\n"
            + "THE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE AND NONINFRINGEMENT. IN NO EVENT SHALL THE AUTHORS OR COPYRIGHT HOLDERS BE LIABLE FOR ANY CLAIM, DAMAGES OR OTHER LIABILITY, WHETHER IN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING FROM, OUT OF OR IN CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE SOFTWARE.");

    /** The license of the app's own utility library (APP_ATTRIBUTION): proprietary. */
    public static final License BONAPPUTILS = new License(
            "Proprietary software. All rights reserved.");

    /**
     * Final and set once in the constructor, so a License never changes after it is built.
     */
    private final String text;

    public License(String text) {
        // Fails straight away when text is null, rather than storing null and letting getText
        // return it later.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    /**
     * Returns the stored string itself, with no formatting or lookup.
     */
    public final String getText() {
        return this.text;
    }
}
