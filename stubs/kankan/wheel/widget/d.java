// Stand-in for the android-wheel widget's OnWheelScrollListener under the shrunk name the code uses
// (kankan.wheel.widget.d): a(wheel) when the user starts turning the wheel, b(wheel) when the turn
// ends. Part of the small WheelView replacement.
package kankan.wheel.widget;

public interface d {

    void a(WheelView wheel);

    void b(WheelView wheel);
}
