/*
 * A custom ConstraintLayout that inflates its own bar-graph layout, binds the required child views
 * and reads label, bar and background colours from XML attributes. A StaticGraphViewAdapter
 * supplies the current value and the per-bar data. Its onDataChanged callback runs refreshBars,
 * which takes the scale from setValue, creates the bar views once as a packed horizontal chain and
 * then rebinds every bar. setAdapter wires that callback either at once or after the next layout
 * pass.
 */
package com.cynelin.android.graph

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import graphbinding.StaticGraphBinding
import label.LabelConfig
import label.LabelValueCalculator
import view.StaticBarViewImpl

class StaticGraph(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Called with the current value and the number of label formats. setValue uses the first
     * element of the returned list as the scale for the bars.
     */
    private var calcDataUsage: (Float, Int) -> List<Float> = LabelValueCalculator::createLabelValues
    private var barColourProperty = BarColourProperty(this)
    private var backgroundColourProperty = BackgroundColourProperty(this)

    /**
     * refreshBars reads this colour only while it creates the bars. A change after the bars exist
     * does not reach them.
     */
    var barColour: Int by barColourProperty

    var backgroundColour: Int by backgroundColourProperty

    var calculateLabelValues : (Float, Int) -> List<Float>
        get() = calcDataUsage
        set(func) {
            calcDataUsage = func
        }

    /**
     * This is lazy, so it is first read after init has assigned views. That happens in setValue,
     * setLabelConfig or refreshBars.
     */
    val graphForeground: GraphForeground? by lazy { views?.staticGraphForeground }

    /**
     * Assigned once in init, and only after every required child view has been found.
     */
    private val views : StaticGraphBinding?

    val adapter : StaticGraphViewAdapter?
        get() = views?.staticGraphBackground?.adapter

    companion object {
        /**
         * setValue runs first, so container.scale is up to date before the bars copy it below.
         * With no adapter, the value is 0F.
         */
        fun refreshBars(graph: StaticGraph) {
            val binding = graph.views ?: return

            val adapter = graph.adapter
            val dataUsage = adapter?.currentValue() ?: 0F
            graph.setValue(dataUsage)

            val bar: Int = graph.barColour
            val background: Int = graph.backgroundColour

            val container = binding.staticGraphBackground
            val barAdapter = container.adapter
            if (barAdapter != null) {
                val barCount = barAdapter.barCount()
                // Bars are built only once: when the adapter reports a non-zero count and none
                // exist yet. A later refresh never rebuilds them, even if the count changes.
                if (barCount != 0 && container.bars.isEmpty()) {
                    container.bars = (1..barCount).map {
                        StaticBarViewImpl(container.barContext).apply {
                            id = View.generateViewId()
                            barColour = bar
                            backgroundBarColour = background
                            horizontalMargin = container.spacing / 2
                            // A width of 0 leaves the width to the constraints set below.
                            layoutParams = ConstraintLayout.LayoutParams(
                                    0,
                                    ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                        }
                    }
                    container.bars.forEach {
                        container.addView(it)
                    }
                    // Link the new bars into a packed horizontal chain across the parent
                    val constraints = ConstraintSet()
                    val chainId = container.chainLayout
                    // Cloning first copies the constraints that already exist in the layout.
                    // Otherwise applyTo would replace them with only the bar constraints.
                    constraints.clone(container.chainLayout)
                    val newIds: IntArray = container.bars.map { it.id }.toIntArray()
                    // A bar count of 1 reaches this throw after its single bar has already been
                    // added to the container.
                    if (newIds.size < 2) {
                        throw IllegalArgumentException("must have 2 or more widgets in a chain")
                    }
                    var firstId = newIds[0]
                    // ConstraintLayout reads the chain style from the head of the chain, so it is
                    // set on the first bar only.
                    constraints.getConstraint(firstId).layout.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
                    constraints.connect(firstId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    // Neighbours are linked in both directions, which is what makes them a chain.
                    // For ids a, b, c: a.left→parent, b.left→a.right, a.right→b.left,
                    // c.left→b.right, b.right→c.left, then c.right→parent.
                    for (i in 1 until newIds.size) {
                        var id = newIds[i]
                        constraints.connect(id, ConstraintSet.LEFT, newIds[i - 1], ConstraintSet.RIGHT)
                        constraints.connect(newIds[i - 1], ConstraintSet.RIGHT, newIds[i], ConstraintSet.LEFT)
                    }
                    var lastId = newIds[newIds.size - 1]
                    constraints.connect(lastId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                    constraints.applyTo(chainId)
                }

                // On every refresh, each bar gets the current scale and its data again, and
                // invalidate forces it to redraw.
                for (index in 0 until barAdapter.barCount()) {
                    val bar = container.bars[index] as StaticBarViewImpl
                    bar.scale = container.scale
                    barAdapter.bindBar(bar, index)
                    bar.invalidate()
                }
            }

            // This runs after setValue, so it overrides the GONE that setValue sets. With no
            // adapter, the background stays visible.
            binding.staticGraphBackgroundContainer.visibility = if (graph.adapter?.hidesBackground() ?: false) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun missingView(id: Int): NullPointerException = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    init {
        // Inflating with this as the root attaches the layout's children directly to the graph.
        LayoutInflater.from(context).inflate(R.layout.static_graph, this)

        // Each required child must be present in the inflated layout. Otherwise construction fails
        // with the resource name of the missing view.
        val background = ViewBindings.findChildViewById<StaticGraphBarContainer>(this, R.id.static_graph_background) ?: throw missingView(R.id.static_graph_background)
        val foreground = ViewBindings.findChildViewById<GraphForeground>(this, R.id.static_graph_foreground) ?: throw missingView(R.id.static_graph_foreground)
        val bgContainer = ViewBindings.findChildViewById<FrameLayout>(this, R.id.static_graph_background_container) ?: throw missingView(R.id.static_graph_background_container)
        val bgTopGuideline = ViewBindings.findChildViewById<Guideline>(this, R.id.static_graph_background_top_guideline) ?: throw missingView(R.id.static_graph_background_top_guideline)
        val startLabelLine = ViewBindings.findChildViewById<View>(this, R.id.static_graph_start_label_line) ?: throw missingView(R.id.static_graph_start_label_line)
        val startLabelLineContainer = ViewBindings.findChildViewById<FrameLayout>(this, R.id.static_graph_start_label_line_container) ?: throw missingView(R.id.static_graph_start_label_line_container)
        val endLabelLine = ViewBindings.findChildViewById<View>(this, R.id.static_graph_end_label_line) ?: throw missingView(R.id.static_graph_end_label_line)

        views = StaticGraphBinding(this,
                background,
                foreground,
                bgContainer,
                startLabelLine,
                startLabelLineContainer,
                endLabelLine
        )

        // Lets child views draw outside their own bounds.
        clipChildren = false

        // Set the label colours

        context.obtainStyledAttributes(attrs, R.styleable.CommonLabels, 0, 0).also { styled ->
            setXLabelsBorderColour(styled.getColor(0, Color.GREEN))
            setXLabelsBackgroundColour(styled.getColor(1, Color.YELLOW))
        }.recycle()

        context.obtainStyledAttributes(attrs, R.styleable.StaticGraph, 0, 0).also { styled ->
            barColour = styled.getColor(0, Color.RED)
            // The default is the property's current value, so an absent attribute leaves the
            // colour unchanged.
            backgroundColour = styled.getColor(1, backgroundColour)
        }.recycle()


        foreground.applyAttributes(attrs)
        // The labels stay hidden until setValue receives a value of 0 or more.
        foreground.visibility = View.INVISIBLE
        foreground.setVerticalDividers(true)


        // Shows labels for the value 50 in the layout editor preview.
        if (isInEditMode) {
            setValue(50F)
        }
    }

    private fun setXLabelsBackgroundColour(colour: Int) {
        val binding = views ?: return
        binding.staticGraphStartLabelLineContainer.setBackgroundColor(colour)
    }

    private fun setXLabelsBorderColour(colour: Int) {
        val binding = views ?: return
        binding.staticGraphStartLabelLine.setBackgroundColor(colour)
        binding.staticGraphEndLabelLine.setBackgroundColor(colour)
    }

    /**
     * Spacing is read only when bars are created, so set it before the first refresh.
     */
    fun setLabelConfig(o_fore: LabelConfig) {
        views ?: return

        calculateLabelValues = o_fore.calculateLabelValues
        graphForeground?.setLabelTypeface(o_fore.labelTypeface)
        graphForeground?.setLabelFormats(o_fore.labelFormats)
        views!!.staticGraphBackground.spacing = o_fore.spacing
    }

    fun setConfiguration(config: LabelConfig) = setLabelConfig(config)

    /**
     * A negative value leaves all visibilities as they are, but it still updates the labels and
     * the scale.
     */
    fun setValue(value: Float) {
        val binding = views ?: return

        if (value >= 0) {
            binding.staticGraphBackgroundContainer.visibility = View.GONE
            graphForeground?.visibility = View.VISIBLE
            binding.staticGraphStartLabelLineContainer.visibility = View.VISIBLE
            binding.staticGraphEndLabelLine.visibility = View.VISIBLE
        }
        // first() throws if the calculator returns an empty list. Otherwise the lowest-index label
        // value becomes the bar scale.
        val barValues = calculateLabelValues(value, binding.staticGraphForeground.labelFormats.size)
        binding.staticGraphForeground.setLabelValues(barValues)

        var currentBar = barValues.first()

        binding.staticGraphBackground.scale = currentBar
    }

    fun setAdapter(adapter: StaticGraphViewAdapter?) {
        // Before the first layout, the adapter is attached from a layout listener. That listener
        // removes itself, since the refresh it runs changes visibilities and so asks for another layout.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                v.removeOnLayoutChangeListener(this)
                // The callback is set before the container receives the adapter. A null adapter
                // simply clears the container's adapter.
                adapter?.apply {
                    onDataChanged = {
                        refreshBars(this@StaticGraph)
                    }
                }
                views?.staticGraphBackground?.setAdapter(adapter)
            }})
        } else {
            // The graph is already laid out with no layout pending, so the callback is wired at
            // once.
            adapter?.apply {
                onDataChanged = {
                    refreshBars(this@StaticGraph)
                }
            }
            views?.staticGraphBackground?.setAdapter(adapter)
        }
    }

    /**
     * Each call adds one more child; earlier backgrounds are kept.
     */
    fun setBackground(view: View) {
        val binding = views ?: return
        binding.staticGraphBackgroundContainer.addView(view)
    }

    /**
     * Like setBackground, each call adds another view; earlier ones are kept.
     */
    fun setXLabels(view: View) {
        val binding = views ?: return
        binding.staticGraphStartLabelLineContainer.addView(view)
    }
}
