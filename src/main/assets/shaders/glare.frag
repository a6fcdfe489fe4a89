#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
// Rotates the hue by hue * PI radians around the grey axis, for every hue the dialog stores (-1 to 1).
uniform float hue;

void main() {
    vec4 c = v_color * texture2D(u_texture, v_texCoords);
    float a = hue * 3.14159265;
    vec3 k = vec3(0.57735027);
    float ca = cos(a);
    vec3 rgb = c.rgb * ca + cross(k, c.rgb) * sin(a) + k * dot(k, c.rgb) * (1.0 - ca);
    c.rgb = clamp(rgb, 0.0, 1.0);
    gl_FragColor = c;
}
