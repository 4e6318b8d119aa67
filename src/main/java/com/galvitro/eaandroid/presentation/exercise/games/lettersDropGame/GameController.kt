/*
 * Runs a letters-drop word-search game drawn on a SurfaceView. A loop in execute repeatedly draws
 * the frame and calls addLetters, which releases letters in the current game state's droppingOrder
 * and animates them down until each settles into the gridLetters matrix. Touch events build a path
 * of orthogonally adjacent cells into currentWord; on release the text is matched against the
 * expression's word positions, and matched letters move from currentLetters into protectedLetters
 * and are reported through gameInterface. Joker hints colour letters that have fallen and schedule
 * colours for ones still to come, and a timeout after the last drop highlights the words still
 * unfound. gameInterface should be set before currentGame, since currentGame's setter and the hint
 * code call it.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.GameStateLettersDrop
import com.galvitro.eaandroid.data.api.models.SecondLetterGridPosition
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.data.api.models.welcomeResponse.GameZoneGames
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import java.util.HashMap
import java.util.Random
import java.util.Vector
import timber.log.Timber

//Dimension of the grid cells
const val LETTER_SIZE = 50

/**
 * Grid cells are addressed as gridLetters[row][col] with row 0 at the top, while
 * CharactersPosition uses x = column and y counted from the bottom, so y = rowsNo - row - 1; with
 * rowsNo = 5, the bottom row 4 is y = 0.
 */
class GameController(private val mContext: Context, private val surface: SurfaceView) {

    /**
     * Handler() with no looper argument binds to the looper of the thread that builds the
     * controller; deselection runnables are posted here.
     */
    private val handler = Handler()
    /**
     * Bound to the main looper, so onLastLetterDrop can run its interface work on the main thread
     * even though execute runs on a loop thread.
     */
    private val mainLooper = Handler(mContext.mainLooper)

    /**
     * False until the first joker has shown at least one hint; showHint uses it to send the next
     * call to the second joker.
     */
    var isFirstJokerActive: Boolean = false
    /**
     * Milliseconds of joker progress, raised by the progress runnable and passed to
     * gameInterface.updateJokers.
     */
    var jokerTime: Long = 0
    /**
     * Length of the last frame in milliseconds, set by execute and multiplied by 0.18 in animate
     * to get the fall distance for the next frame.
     */
    var delta: Float = 0.toFloat()
    /**
     * Counts down in the same units jokerTime counts up; the progress runnable only advances while
     * it is above zero.
     */
    var secondsRemaining: Long = 0
    var isGameFinished = false
    /**
     * 2 in normal play and 10 while sped up; the progress runnable only checks whether it equals
     * 2.
     */
    private var speed: Int = 2
    /**
     * Minimum gap between two letter releases in addLetters: 600 ms normally, 100 ms while sped
     * up.
     */
    var lettersDropDelayMillis: Int = 600
    /**
     * Lower-cased words of the current expression that are not found yet; it is kept parallel to
     * wordsPosition so onAnswerSelected can remove the same index from both, and an empty list
     * means the expression is solved.
     */
    var wordsList: MutableList<String> = mutableListOf()
    var wordsPosition: MutableList<WordsPosition> = mutableListOf()
    var gameInterface: GameInterface? = null


    /**
     * Setting a game loads the expression at currentExpression, so currentExpression must already
     * be valid for expressions or the indexing throws.
     */
    var currentGame = GameZoneGames()
        set(value) {
            field = value
            // Words are stored lower-cased because onTouchActionUp compares them with the
            // lower-cased traced text.
            this.wordsList = currentGame.expressions[currentExpression].wordsList.map { it.lowercase() }.toMutableList()

            wordsPosition = currentGame.expressions[currentExpression].gameStateLettersDrop.wordsPositions.toMutableList()


            // Every letter position of every word becomes a candidate for random hints; this
            // setter adds to availableHintLetters without clearing it, whereas goToNextExpresion
            // clears it first.
            wordsPosition.forEach {
                availableHintLetters.addAll(it.pos)
            }

            // Assigning through the property runs its setter, which sizes the grid and rebuilds
            // the cell matrix.
            gameStateLettersDrop = currentGame.expressions[currentExpression].gameStateLettersDrop

            this.gameInterface?.setDefinitionText(
                gamesModel = currentGame.expressions[currentExpression], wordsPosition = wordsPosition
            )

        }

    var currentExpression = 0
    private lateinit var pathTracker: ArrayList<Point>
    var columnsNo = 0
    /**
     * Every change resizes the surface container to 10 + 50 * rowsNo pixels high, for example 410
     * for 8 rows; columnsNo is passed as it stands at that moment, so columnsNo must be set first
     * to be current.
     */
    var rowsNo = 0
        set(value) {
            field = value
            gameInterface?.resizeSurfaceContainer(10 + (LETTER_SIZE * rowsNo), columnsNo, rowsNo)
        }
    /**
     * Milliseconds of loop time that must add up after the last letter is released before execute
     * triggers the timeout.
     */
    private val timeoutDelay = 10000
    var isTimeOuted = false
    /**
     * Starts at -1 and is reset to -1 by reset; no other shown code reads or changes it.
     */
    var lastJokerUpdate: Int = -1

    var canvasHeight: Int = 0

    var canvasWidth: Int = 0

    var surfaceWidth: Int = 0

    var surfaceHeight: Int = 0


    var letterIndex: Int = 0

    var fallingColumn: Int = 0

    var fallingLetter: GameLetter? = null
    /**
     * Per column, the grid row that most recently received a letter; the first letter in a column
     * takes row rowsNo - 1, each later one takes the row above, and a negative value means the
     * column has more letters than rows.
     */
    private var rowHash: HashMap<Int, Int> = HashMap()
    /**
     * Every letter released so far, falling or landed, in release order; draw paints them and
     * animate moves the ones still falling.
     */
    private var letters: ArrayList<GameLetter> = ArrayList()
    /**
     * rowsNo by columnsNo matrix of cells, filled with placeholder letters until real ones land;
     * touch, hint and highlight code all index into it.
     */
    private var gridLetters: MutableList<MutableList<GameLetter>> = mutableListOf()

    var timerHandler: Handler = Handler()
    /**
     * Reposts itself every 20 ms until pause removes it. Each tick while time remains, timeTracker
     * grows by the real time since the last tick, and 20 units move from secondsRemaining to
     * jokerTime, or 100 units when speed is not 2, so joker progress runs five times faster while
     * sped up.
     */
    var firstJokerProgressUpdater: Runnable = object : Runnable {
        override fun run() {

            if (secondsRemaining > 0) {

                // The first tick after a reset only sets the reference time, so it adds nothing to
                // timeTracker.
                if (auxTimeTracker == 0L)
                   auxTimeTracker = System.currentTimeMillis()

                timeTracker += (System.currentTimeMillis() - auxTimeTracker)
                auxTimeTracker = System.currentTimeMillis()
                secondsRemaining -= (if (speed == 2) 20 else 100)
                jokerTime += (if (speed == 2) 20 else 100)

                gameInterface?.updateJokers(jokerTime.toInt())
            }
            // The repost is outside the if, so the runnable keeps ticking after secondsRemaining
            // reaches zero; resume posts it without removing an existing copy, so two resume calls
            // with no pause in between leave two copies running.
            timerHandler.postDelayed(this, 20L)
        }
    }


    /**
     * Setting a state resets the word colours on the current expression's state, derives the grid
     * size from droppingOrder, rebuilds the cell matrix and restarts the joker countdown.
     */
    var gameStateLettersDrop = GameStateLettersDrop()
        set(value) {
            field = value
            val expressionState = currentGame.expressions[currentExpression].gameStateLettersDrop
            expressionState.setWordColors(mContext.resources.getIntArray(R.array.letters_drop_game_word_colors))

            // Grid size follows the highest column and the number of letters dropped per column
            val map = HashMap<Int, Int>()
            var maxCol = 0
            // The map counts letters per column starting from 0, so each value is one less than
            // that column's count. For columns 0, 1, 0, 2, 0 the map ends as {0=2, 1=0, 2=0} and
            // maxCol is 2, giving columnsNo 3 and rowsNo 3.
            for (position in value.droppingOrder) {
                if (position.col > maxCol) {
                    maxCol = position.col
                }
                if (map[position.col] == null) {
                    map[position.col] = 0
                } else {
                    map[position.col] = map[position.col]!! + 1
                }
                // These run on every pass of the loop, so the values left after the last pass are
                // the ones kept; an empty droppingOrder leaves the previous size and matrix as
                // they were.
                columnsNo = maxCol + 1
                rowsNo = Collections.max(map.values) + 1
                initLetters()
            }
            gameInterface?.initJokers()
            // For example, secondJoker 11 gives secondJokerMinValue 10 and secondsRemaining 10 *
            // 600 + 3000 = 9000; secondJokerMinValue reads the state that was just stored in
            // field.
            secondsRemaining = secondJokerMinValue * 600 + 3000L
        }
    /**
     * Text and grid positions of the path being traced.
     */
    private var currentWord = Word()
    /**
     * Cells on the path being traced, in path order; a matched word's cells move out of here into
     * protectedLetters.
     */
    private var currentLetters: Vector<GameLetter> = Vector()
    /**
     * Cells of found or auto-highlighted words, in word order; deselection, path cutting and link
     * drawing all leave these alone.
     */
    private var protectedLetters: Vector<GameLetter> = Vector()
    /**
     * Pixel positions of the traced cells; onTouchActionUp clears it when the trace does not
     * match.
     */
    var coordinates: MutableList<CharactersPosition> = mutableListOf()
    /**
     * Positions already used as hints, so the same letter is not hinted twice.
     */
    private var charactersHintsPosition: MutableList<CharactersPosition> = mutableListOf()
    private lateinit var surfaceViewRectBounds: Rect
    private var lastLetterTimestamp: Long = 0
    /**
     * Bottom-up positions of letters that have landed; hints are only placed on these right away.
     */
    private var lettersFellPosition: MutableList<CharactersPosition> = mutableListOf()
    /**
     * Positions still eligible as random hints.
     */
    private var availableHintLetters: MutableList<CharactersPosition> = mutableListOf()
    /**
     * Hint positions whose letters may not have landed yet; addLetters and animate give such a
     * letter the hint colour from letterColorMap when it matches.
     */
    private var scheduledHints: MutableList<CharactersPosition> = mutableListOf()
    private var letterColorMap = HashMap<CharactersPosition, Int>()
    var answerSubject: PublishSubject<WordsPosition>? = null
    var letterDropPublishSubject: PublishSubject<Int>? = null

    /**
     * Prepares for a new round. Assigning gameStateLettersDrop runs its setter first, so rowsNo
     * and columnsNo are already updated when gridLetters is rebuilt further down. The word lists
     * are cleared here, so callers must refill them after calling reset, as goToNextExpresion
     * does.
     */
    @Synchronized
    fun reset(gameStateLettersDrop: GameStateLettersDrop) {
        this.gameStateLettersDrop = gameStateLettersDrop
        lettersFellPosition.clear()
        charactersHintsPosition.clear()
        lastLetterTimestamp = 0
        isGameFinished = false
        isTimeOuted = false
        speed = 2
        lettersDropDelayMillis = 600
        duration = 0
        jokerTime = 0
        wordsList.clear()
        wordsPosition.clear()
        availableHintLetters.clear()
        scheduledHints.clear()
        letterColorMap.clear()
        fallingLetter = null
        letterIndex = 0
        lastJokerUpdate = -1
        fallingColumn = 0
        letters = ArrayList()
        // Every cell starts as a placeholder letter, the same character touchActionMove checks
        // before marking a cell selected.
        gridLetters = Array(rowsNo) { Array(columnsNo) { GameLetter(mContext, '\udbff', LETTER_SIZE) }.toMutableList() }.toMutableList()
        rowHash = HashMap()
        currentWord.reset()
        currentLetters = Vector()
        protectedLetters = Vector()
        coordinates = mutableListOf()
        timeTracker = 0
        auxTimeTracker = 0
        Timber.e("reset " + rowHash.toString())
        isFirstJokerActive = false
        isSpeedUp = false
    }

    private var duration: Long = 0
    var timeTracker: Long = 0
    var auxTimeTracker: Long = 0


    var isSpeedUp: Boolean = false
    private var isPaused: Boolean = false


    /**
     * Builds the empty rowsNo by columnsNo matrix; rowsNo and columnsNo must already be set.
     */
    private fun initLetters() {

        gridLetters = Array(rowsNo) { Array(columnsNo) { GameLetter(mContext, '\udbff', LETTER_SIZE) }.toMutableList() }.toMutableList()
    }




    /**
     * Called once per loop pass. It releases at most one new letter, only when no letter has been
     * created yet or lettersDropDelayMillis have passed since the last release, and then advances
     * every falling letter.
     */
    @Synchronized
    private fun addLetters() {
        // Once the column of the last release has gone below row 0, this returns before animate,
        // so letters already falling stop moving for as long as that holds.
        if (rowHash[fallingColumn] != null && rowHash[fallingColumn]!! < 0) {
            return
        }

        // A zero timestamp, set by reset or resume, is replaced with the current time so the first
        // delay is counted from now.
        if (lastLetterTimestamp == 0L) {
            lastLetterTimestamp = System.currentTimeMillis()
        }

        if (fallingLetter == null || System.currentTimeMillis() - lettersDropDelayMillis > lastLetterTimestamp) {

            var size = gameStateLettersDrop.droppingOrder.size

            // Stops releasing once letterIndex reaches the end of droppingOrder; execute then
            // starts the timeout count.
            if (letterIndex in 0..<size) {

                fallingColumn = gameStateLettersDrop.droppingOrder[letterIndex].col


                // Only the first character of each entry's letter string is used, so an empty
                // string would throw here.
                val charAt = gameStateLettersDrop.droppingOrder[letterIndex].letter[0]

                fallingLetter = GameLetter(mContext, charAt, LETTER_SIZE)
                fallingLetter?.generateTime = System.currentTimeMillis()

                // The new letter starts at row -2, above the visible grid, and falls from there.
                fallingLetter?.setPos(fallingColumn, -2)

                // The first letter in a column lands on the bottom row and each later one lands
                // one row higher; for rowsNo 4 a column fills rows 3, 2, 1 and then 0.
                if (rowHash[fallingColumn] == null) {
                    rowHash[fallingColumn] = (rowsNo - 1)
                } else {
                    rowHash[fallingColumn] = rowHash[fallingColumn]!! - 1
                }

                fallingLetter?.gridYpos = rowHash[fallingColumn]!!
                fallingLetter?.gridXpos = fallingColumn

                // Converts the target row to the bottom-up y before the lookup; a letter scheduled
                // by an earlier hint takes its word's colour as soon as it is released.
                if (scheduledHints.contains(CharactersPosition(x = fallingColumn, y = rowsNo - fallingLetter?.gridYpos!! - 1))) {
                    fallingLetter!!.isHint = true

                    fallingLetter?.selectedLetterBoxPaint?.color = letterColorMap[CharactersPosition(fallingLetter!!.gridXpos, rowsNo - fallingLetter!!.gridYpos - 1)]!!
                }

                // A letter whose target row is negative has no cell, so it is not added and the
                // method returns before animating.
                if (rowHash[fallingColumn]!! >= 0) {
                    letters.add(fallingLetter!!)
                } else {
                    return
                }

                if (fallingColumn == columnsNo) {
                    fallingColumn = 0
                }

                // The next release is timed from this moment, and letterIndex moves to the next
                // entry in droppingOrder.
                lastLetterTimestamp = System.currentTimeMillis()
                ++letterIndex

            }
        }

        animate(letters)
    }

    /**
     * Moves each falling letter by 0.18 * delta. When its pixel y reaches its target row times
     * LETTER_SIZE, for example 200 for row 4, it stops, is recorded in lettersFellPosition with a
     * bottom-up y, is stored in gridLetters and is snapped to its cell.
     */
    fun animate(letters: ArrayList<GameLetter>) {

        val itr: MutableIterator<GameLetter> = letters.iterator()

        while (itr.hasNext()) {
            val block = itr.next()

            if (block.falling) {


                // Repeated on every frame, so a hint scheduled while a letter is already falling
                // still colours it before it lands.
                if (scheduledHints.contains(CharactersPosition(x = block.gridXpos, y = rowsNo - block.gridYpos - 1))) {
                    block.isHint = true

                    block.selectedLetterBoxPaint.color = letterColorMap[CharactersPosition(block.gridXpos, rowsNo - block.gridYpos - 1)]!!
                }


                val dest: Int = block.gridYpos

                // Fall all to their intended destination
                block.fall(0.18 * delta)

                val gridRow = block.row
                val gridCol = block.col

                if (block.posY >= block.gridYpos * LETTER_SIZE) { // Block is about to get pretty close to a stop position
                    block.falling = false
                    var finalBlockRowPos: Int = rowsNo - gridRow - 1

                    lettersFellPosition.add(CharactersPosition(x = gridCol, y = finalBlockRowPos))


                    // Until this assignment the cell holds a placeholder, so a touch on a cell
                    // whose letter is still falling reads the placeholder.
                    gridLetters[block.gridYpos][gridCol] = block
                    block.setPos(gridCol, gridRow)

                    block.destinationTime = System.currentTimeMillis()
                }
            }
        }

    }


    /**
     * Paints a full frame: a white background, every released letter, then hint arrows on top. The
     * whole pass holds the surface holder's lock.
     */
    @Synchronized
    fun draw() {
        var canvas: Canvas? = null
        try {
            val paint = Paint()
            synchronized(surface.holder) {
                // lockCanvas returns null when the surface is not ready, and then nothing is
                // drawn.
                canvas = surface.holder.lockCanvas(null)
                paint.color = Color.WHITE

                canvas?.let {
                    it.drawRect(Rect(0, 0, surface.width, surface.height), paint)

                    val itr: MutableIterator<GameLetter> = letters.iterator()

                    while (itr.hasNext()) {
                        val block = itr.next()
                        // Link lines are recomputed before each letter is drawn, so they reflect
                        // the latest selection when it paints.
                        drawLines(it)
                        block.draw(it)
                    }

                    letters.forEach { letter -> drawFirstHintArrowDirection(letter, it) }

                }
            }

        } finally {
            // Posting only happens for a canvas that was actually locked, and the finally block
            // posts it even if drawing throws.
            canvas?.let { surface.holder.unlockCanvasAndPost(it) }
        }
    }

    /**
     * Maps view pixels to canvas pixels and then to cells. With surface.width 500, canvasWidth 250
     * and event.x 300, the canvas x is 150, which gives column 3.
     */
    fun touch(event: MotionEvent, view: View) {
        var currentCol: Int = ((event.x * canvasWidth) / surface.width).toInt() / LETTER_SIZE
        var currentRow: Int = ((event.y * canvasHeight) / surface.height).toInt() / LETTER_SIZE
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onTouchActionDown(currentRow, currentCol, event.x, event.y, view)
            }

            MotionEvent.ACTION_UP -> {
                onTouchActionUp(currentRow, currentCol, event.x, event.y, view)
            }

            MotionEvent.ACTION_MOVE -> {
                touchActionMove(currentRow, currentCol, event.x, event.y, view)
            }

            MotionEvent.ACTION_CANCEL -> {
                onTouchActionCancel()
            }

            MotionEvent.ACTION_OUTSIDE -> {
                onTouchActionOutside()
            }
        }
    }

    /**
     * Starts a new word and path on the touched cell, but only when the cell is inside the grid;
     * currentLetters is not cleared here, so earlier cells stay in it until they are removed.
     */
    private fun onTouchActionDown(row: Int, col: Int, x: Float, y: Float, it: View) {
        currentWord = Word()
        if (row >= 0 && row < gridLetters.size && col >= 0 && col < gridLetters[0].size) {
            pathTracker = ArrayList()

            pathTracker.add(Point(row, col))
            gridLetters[row][col].selected = true

            // Text is built from each cell's letter as stored, while the comparison on release
            // lower-cases it.
            currentWord.text = currentWord.text + gridLetters[row][col].letra

            currentWord.addPos(x = row, y = col)
            currentLetters.addElement(gridLetters[row][col])
            coordinates.add(CharactersPosition(x = gridLetters[row][col].posX.toInt(), y = gridLetters[row][col].posY.toInt()))
            surfaceViewRectBounds = Rect(0, 0, it.right, it.bottom)
        }
    }

    /**
     * Extends the path only to a cell orthogonally next to the last point; pathTracker points
     * store the row in x and the column in y.
     */
    private fun touchActionMove(row: Int, col: Int, x: Float, y: Float, it: View) {

        if (row >= 0 && row < gridLetters.size && col >= 0 && col < gridLetters[row].size) {

            val currentBoxInGrid = gridLetters[row][col]
            if (::pathTracker.isInitialized && pathTracker.isNotEmpty()) {

                val lastPoint = pathTracker[pathTracker.size - 1]
                // Only up, down, left and right neighbours qualify; a diagonal move is ignored.
                if ((row == lastPoint.x && ((col == lastPoint.y + 1) || (col == lastPoint.y - 1))) || (col == lastPoint.y && (row == lastPoint.x + 1 || row == lastPoint.x - 1))) {
                    // Moving back onto a cell already in the path cuts it off at that cell and
                    // then adds the cell again. With path (0,0), (0,1), (0,2), moving back to
                    // (0,1) removes the last two points and the text after the first letter, then
                    // appends (0,1), leaving (0,0), (0,1).
                    cutPath(row, col)
                    if (!pathTracker.contains(Point(row, col))) {
                        pathTracker.add(Point(row, col))

                        // Placeholder cells join the path and the text but are not marked as
                        // selected.
                        if (gridLetters[row][col].letra != '\udbff') {
                            gridLetters[row][col].selected = true
                        }

                        currentWord.text += gridLetters[row][col].letra

                        currentWord.addPos(x = row, y = col)
                        currentLetters.addElement(gridLetters[row][col])
                        coordinates.add(
                            CharactersPosition(
                                x = gridLetters[row][col].posX.toInt(), y = gridLetters[row][col].posY.toInt()
                            )
                        )
                    }
                }
            }
            // Vibrates on each move event over a cell that is not selected, including cells the
            // path did not accept.
            if (!currentBoxInGrid.selected) {
                Timber.e(Point(row, col).toString())
                it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            if (!::surfaceViewRectBounds.isInitialized) {
                surfaceViewRectBounds = Rect(
                    it.left, it.top, it.right, it.bottom
                )
            }
        }
    }

    /**
     * On release the traced text must be one of the state's words, forwards or backwards, and its
     * lower-cased form must still be in wordsList, so a word already found cannot score twice.
     */
    private fun onTouchActionUp(row: Int, col: Int, x: Float, y: Float, it: View) {

        // The it inside filter is each candidate WordsPosition, not the view parameter.
        val word = gameStateLettersDrop.wordsPositions.filter { (it.word == currentWord.text || it.word == currentWord.text.reversed()) && listOf(currentWord.text.lowercase(), currentWord.text.lowercase().reversed()).any { value -> wordsList.contains(value) } }

        if (word.isNotEmpty()) {
            val selectedWord: WordsPosition
            // When the same text appears in more than one place, the match is the one whose
            // positions include the first entry of currentWord's formatted positions; first throws
            // if none does.
            if (word.size > 1) {
                Timber.w(word.toString(), currentWord.positions)
                selectedWord = word.first { it.pos.contains(currentWord.getFormattedPositions().first()) }
            } else {
                selectedWord = word.first()
            }

            // The order matters: the cells are coloured while still in currentLetters, then moved
            // into protectedLetters, and only then is the word removed from the remaining lists.
            applyCorrectColor(selectedWord.highlightColor)
            setProtectedLetters()

            onAnswerSelected(selectedWord)

            selectHintWord(selectedWord.pos[0], selectedWord.highlightColor, true, selectedWord.getSecondLetterPositionInGrid())

        } else {
            // A failed trace fades its cells out after the default 200 ms delay.
            deselectCurrentLetters()

            coordinates.clear()
        }

        // The word is cleared in every case, so the next touch down starts fresh.
        this.currentWord.reset()
    }

    private fun onTouchActionCancel() {
        deselectCurrentLetters()
    }

    private fun onTouchActionOutside() {
        deselectCurrentLetters()
    }

    /**
     * Any exception while updating links is logged, so one bad frame does not stop the draw loop.
     */
    private fun drawLines(canvas: Canvas) {
        try {
            clearLinkLines()
            drawSelectedLettersLines()
            drawProtectedLettersLines()
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
    }

    /**
     * Draws the arrow on a letter that shows the direction of its word's second letter; a letter
     * with no direction gets none.
     */
    private fun drawFirstHintArrowDirection(letterBlock: GameLetter, canvas: Canvas) {
        when (letterBlock.arrowDirection) {
            SecondLetterGridPosition.TOP -> {
                letterBlock.drawTopHintArrow(canvas)
            }

            SecondLetterGridPosition.BOTTOM -> {
                letterBlock.drawBottomHintArrow(canvas)
            }

            SecondLetterGridPosition.LEFT -> {
                letterBlock.drawLeftHintArrow(canvas)
            }

            SecondLetterGridPosition.RIGHT -> {
                letterBlock.drawRightHintArrow(canvas)
            }

            else -> {}
        }
    }

    /**
     * Clears links on every grid cell not in the current trace, including protected cells;
     * drawProtectedLettersLines then restores theirs.
     */
    private fun clearLinkLines() {
        for (row in gridLetters) {
            for (letterBlock in row) {
                if (!(currentLetters.contains(letterBlock))) {
                    letterBlock.clearLinkLines()
                }
            }
        }
    }

    /**
     * For each consecutive pair in the trace where neither cell is protected, shows the link on
     * the side that faces the next cell and hides the other three; the last cell has no next cell,
     * so its links stay as they were.
     */
    private fun drawSelectedLettersLines() {

        for (i in 0..<currentLetters.size) {
            if (i + 1 in 0..<currentLetters.size && !(protectedLetters.contains(
                    currentLetters[i]
                ) || protectedLetters.contains(currentLetters[i + 1]))
            ) {
                // The next cell is to the left when it is in the same row with a smaller column,
                // and above when it is in the same column with a smaller row; right and below
                // mirror these.
                if (i + 1 in 0..<currentLetters.size && (currentLetters[i].row == currentLetters[i + 1].row && (currentLetters[i].col > currentLetters[i + 1].col))) {
                    currentLetters[i].showLeftConnectionLink()
                } else {
                    currentLetters[i].hideLeftConnectionLink()
                }

                if (i + 1 in 0..<currentLetters.size && (currentLetters[i].col == currentLetters[i + 1].col) && (currentLetters[i].row > currentLetters[i + 1].row)) {
                    currentLetters[i].showTopConnectionLink()
                } else {
                    currentLetters[i].hideTopConnectionLink()
                }

                if (i + 1 in 0..<currentLetters.size && (currentLetters[i].row == currentLetters[i + 1].row) && (currentLetters[i].col < currentLetters[i + 1].col)) {
                    currentLetters[i].showRightConnectionLink()
                } else {
                    currentLetters[i].hideRightConnectionLink()
                }

                if (i + 1 in 0..<currentLetters.size && (currentLetters[i].col == currentLetters[i + 1].col) && (currentLetters[i].row < currentLetters[i + 1].row)) {
                    currentLetters[i].showBottomConnectionLink()
                } else {
                    currentLetters[i].hideBottomConnectionLink()
                }
            }
        }
    }

    /**
     * Same side rules as drawSelectedLettersLines, but with no protection check, and the last
     * protected cell gets all four links hidden.
     */
    private fun drawProtectedLettersLines()
    {

        for (i in 0..<protectedLetters.size) {
            if (i + 1 in 0..<protectedLetters.size && (protectedLetters[i].row == protectedLetters[i + 1].row && (protectedLetters[i].col > protectedLetters[i + 1].col))) {
                protectedLetters[i].showLeftConnectionLink()
            } else {
                protectedLetters[i].hideLeftConnectionLink()
            }

            if ( i + 1 in 0..<protectedLetters.size && (protectedLetters[i].col == protectedLetters[i + 1].col) && (protectedLetters[i].row > protectedLetters[i + 1].row)) {
                protectedLetters[i].showTopConnectionLink()
            } else {
                protectedLetters[i].hideTopConnectionLink()
            }

            if (i + 1 in 0..<protectedLetters.size && (protectedLetters[i].row == protectedLetters[i + 1].row) && (protectedLetters[i].col < protectedLetters[i + 1].col)) {
                protectedLetters[i].showRightConnectionLink()
            } else {
                protectedLetters[i].hideRightConnectionLink()
            }

            if (i + 1 in 0..<protectedLetters.size && (protectedLetters[i].col == protectedLetters[i + 1].col) && (protectedLetters[i].row < protectedLetters[i + 1].row)) {
                protectedLetters[i].showBottomConnectionLink()
            } else {
                protectedLetters[i].hideBottomConnectionLink()
            }
        }
    }

    /**
     * Each traced cell is deselected on its own delayed post, after 200 ms by default.
     */
    private fun deselectCurrentLetters(milliSecondsDelay: Long = 200) {
        for (block in currentLetters) {
            deselectHighlightedLetters(block, milliSecondsDelay)
        }
    }

    /**
     * The check and the removal from currentLetters happen inside the delayed runnable, not in the
     * loop of deselectCurrentLetters.
     */
    private fun deselectHighlightedLetters(block: GameLetter, milliSecondsDelay: Long) {
        handler.postDelayed(
            {
                // Protected cells are found by pixel position rather than identity, so a cell of a
                // found word keeps its selection and links.
                if (protectedLetters.firstOrNull { it.posX == block.posX && it.posY == block.posY } == null) {
                    block.selected = false
                    block.rightPathLinePaint.color = Color.TRANSPARENT

                    block.topPathLinePaint.color = Color.TRANSPARENT
                    block.bottomPathLinePaint.color = Color.TRANSPARENT
                    block.leftPathLinePaint.color = Color.TRANSPARENT
                    currentLetters.remove(block)
                }
            }, milliSecondsDelay
        )
    }

    /**
     * Colours the traced cells with the word colour, skipping protected ones so earlier words keep
     * their colours.
     */
    fun applyCorrectColor(color: Int) {

        for (letterBlock in currentLetters) {
            if (!protectedLetters.contains(letterBlock))
                letterBlock.selectedLetterBoxPaint.color = color
        }
    }

    /**
     * Removes the path from the given point to its end, deselecting unprotected cells and dropping
     * them from currentLetters, then cuts the text and positions to the same length; a point not
     * in the path changes nothing.
     */
    private fun cutPath(posX: Int, posY: Int) {
        val index = pathTracker.indexOfFirst { it.x == posX && it.y == posY }

        if (index != -1) {
            val countCut = pathTracker.size - index
            for (i in 0..<countCut) {
                val point = pathTracker[(pathTracker.size - 1)]
                pathTracker.removeAt(pathTracker.size - 1)
                if (!(protectedLetters.contains(gridLetters[point.x][point.y]))) {
                    gridLetters[point.x][point.y].selected = false
                }

                if (currentLetters.contains(gridLetters[point.x][point.y])) {
                    currentLetters.remove(gridLetters[point.x][point.y])
                }
            }

            Timber.e(currentWord.toString() + " fd " + index)
            // The text is only cut when the index is inside it, so text and path length stay
            // matched.
            if (index < currentWord.text.length) {
                currentWord.text = currentWord.text.substring(0, index)
                currentWord.positions = currentWord.positions.subList(0, index)
            }
        }
    }

    /**
     * Moves every selected cell of the trace into protectedLetters, then removes all protected
     * cells from currentLetters.
     */
    private fun setProtectedLetters() {
        for (block in currentLetters) {
            if (block.selected) {
                block.selected = true
                protectedLetters.add(block)
            }
        }
        for (protectedLetterBlock in protectedLetters) {
            currentLetters.remove(protectedLetterBlock)
        }
    }

    /**
     * Stores the view's pixel size.
     */
    @Synchronized
    fun setSurfaceSize(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    /**
     * Uses the first joker until it has shown a hint, then the second joker on every later call.
     */
    fun showHint(): Boolean {

        if (!isFirstJokerActive) {
            return showFirstHint()
        } else {
            return showSecondHint()
        }
    }

    /**
     * Goes through the remaining words. A word whose first letter has landed gets that letter
     * marked with a direction arrow. Once any first letter is marked, this word and each later one
     * also get extra random hints sized by word length, even if its own first letter has not
     * landed yet.
     */
    private fun showFirstHint(): Boolean {
        var isFirstHintShown: Boolean = false
        var wordList: MutableList<CharactersPosition>

        for (word in wordsPosition) {
            // One word with no positions makes the whole call return false, even if an earlier
            // word already got a hint.
            if (word.pos.isEmpty()) {
                return false
            }
            val sliced = listOf(word.pos[0]).toMutableList()

            // Only the word's first position is checked against the landed letters.
            wordList = getLetterHintFell(sliced)


            if (wordList.isNotEmpty()) {
                isFirstHintShown = true
                isFirstJokerActive = true
                wordList.removeAll(charactersHintsPosition)

                selectHintWord(letter = word.pos[0], color = word.highlightColor, isFirstLetter = true, arrowDirection = word.getSecondLetterPositionInGrid())
                charactersHintsPosition.add(word.pos[0])
            }

            if (isFirstHintShown) {
                showHintsForFirstJocker(word)
            }
        }

        return isFirstHintShown
    }

    /**
     * Gives every remaining word its second-joker hints and always reports success.
     */
    private fun showSecondHint(): Boolean {
        wordsPosition.forEach {
            showHintsForSecondJoker(it)
        }

        return true
    }

    /**
     * Extra hints from the first joker: none up to 5 letters, 1 for 6 to 8, 2 for 9 to 11 and 3
     * above 11.
     */
    private fun showHintsForFirstJocker(word: WordsPosition): Boolean {

        if (word.pos.size <= 5) {
            return false
        } else if (word.pos.size in 6..8) {
            return showHints(word, 1)
        } else if (word.pos.size in 9..11) {
            return showHints(word, 2)
        } else if (word.pos.size > 11) {
            return showHints(word, 3)
        }

        return false
    }

    /**
     * The second joker gives one more hint than the first for each length: a 7-letter word gets 2
     * here and 1 from the first joker.
     */
    private fun showHintsForSecondJoker(word: WordsPosition): Boolean {
        if (word.pos.size <= 5) {
            return showHints(word, 1)
        } else if (word.pos.size in 6..8) {
            return showHints(word, 2)
        } else if (word.pos.size in 9..11) {
            return showHints(word, 3)
        } else if (word.pos.size > 11) {
            return showHints(word, 4)
        }

        return false
    }

    /**
     * Picks up to noOfHints random, not yet used positions of the word. Each is scheduled so a
     * letter still falling gets the colour when it lands, and its cell is coloured at once; the
     * loop stops early when none of the word's positions are left.
     */
    private fun showHints(word: WordsPosition, noOfHints: Int): Boolean {
        getLetterHintFell(word.pos)

        for (i in 0..<noOfHints) {
            // Positions already hinted are removed from the pool before each pick, so one call
            // never picks the same position twice.
            availableHintLetters.removeAll(charactersHintsPosition)

            if (availableHintLetters.isNotEmpty()) {
                val list = availableHintLetters.filter { word.pos.contains(it) }.toMutableList()
                if (list.isEmpty()) break

                val randomChar = getRandomCharacter(list)
                scheduledHints.add(randomChar)
                letterColorMap[randomChar] = word.highlightColor
                selectHintWord(randomChar, word.highlightColor, false)
                charactersHintsPosition.add(randomChar)
            }
        }

        return true
    }

    /**
     * A new Random is made on each call; an empty list would throw here, but showHints checks for
     * that first.
     */
    private fun getRandomCharacter(word: List<CharactersPosition>): CharactersPosition {
        return word[Random().nextInt(word.size)]
    }

    /**
     * Keeps only the given positions whose letters have landed, in landing order.
     */
    private fun getLetterHintFell(chars: List<CharactersPosition>): MutableList<CharactersPosition> {
        return lettersFellPosition.filter { chars.contains(it) }.toMutableList()
    }

    /**
     * Colours one cell as a hint; a first-letter hint also stores the arrow direction.
     * gameInterface must be set, because it is dereferenced without a null check.
     */
    private fun selectHintWord(
        letter: CharactersPosition, color: Int, isFirstLetter: Boolean, arrowDirection: SecondLetterGridPosition? = null
    ) {
        gameInterface!!.newPositionsAdded(mutableListOf(letter))
        // Converts the bottom-up y back to a grid row before indexing.
        val letterBlock = gridLetters[rowsNo - letter.y - 1][letter.x]

        letterBlock.selected = false
        letterBlock.selectedLetterBoxPaint.color = color
        if (isFirstLetter) {
            letterBlock.arrowDirection = arrowDirection
            letterBlock.isFirstHint = true
        } else {
            letterBlock.isHint = true
        }
    }

    /**
     * Pause and resume only stop and restart the joker runnable and the isPaused flag; execute
     * keeps looping while paused but skips its work.
     */
    fun pause() {
        timerHandler.removeCallbacks(firstJokerProgressUpdater)
        isPaused = true
    }

    /**
     * Clearing the timestamp makes addLetters count the next release delay from resume rather than
     * from before the pause.
     */
    fun resume() {
        lastLetterTimestamp = 0

        timerHandler.post(firstJokerProgressUpdater)
        isPaused = false
    }


    /**
     * Empties the trace and clears selection and links from every selected cell that is not
     * protected, with no delay.
     */
    fun removeAnySelectedLetter() {
        currentLetters.clear()
        for (row in gridLetters) {
            for (letterBlock in row) {
                if (protectedLetters.firstOrNull { it.posX == letterBlock.posX && it.posY == letterBlock.posY } == null && letterBlock.selected) {
                    letterBlock.selected = false
                    letterBlock.rightPathLinePaint.color = Color.TRANSPARENT
                    letterBlock.topPathLinePaint.color = Color.TRANSPARENT
                    letterBlock.bottomPathLinePaint.color = Color.TRANSPARENT
                    letterBlock.leftPathLinePaint.color = Color.TRANSPARENT
                }
            }
        }
    }

    /**
     * Marks all cells of a word as protected and selected in its colour, with the direction arrow
     * on its first letter.
     */
    fun selectCorrectWord(wordPositions: WordsPosition, hint: Boolean = false) {
        for ((index, pos) in wordPositions.pos.withIndex()) {
            // Positions are bottom-up, so y is converted back to a grid row.
            val letterBox = gridLetters[rowsNo - pos.y - 1][pos.x]
            protectedLetters.add(letterBox)


            letterBox.selected = true
            letterBox.isHint = hint

            if (index == 0) {
                letterBox.isFirstHint = true
                letterBox.arrowDirection = wordPositions.getSecondLetterPositionInGrid()
            }
            letterBox.selectedLetterBoxPaint.color = wordPositions.highlightColor
        }

    }


    /**
     * Pressing makes releases 6 times as frequent and joker progress 5 times as fast, and scales
     * the current delta by 5; releasing restores the defaults and sets delta to 2 until execute
     * measures the next frame.
     */
    fun speedUp(pressed: Boolean) {
        if (pressed) {
            isSpeedUp = true
            lettersDropDelayMillis = 100
            speed = 10
            delta *= 5
        } else {
            isSpeedUp = false
            lettersDropDelayMillis = 600
            speed = 2
            delta = 2.toFloat()
        }
    }

    /**
     * Cell count of the current grid, for example 3 rows by 4 columns gives 12.
     */
    val totalLettersCount: Int
        get() = rowsNo * columnsNo

    /**
     * One less than the state's joker value, used as a zero-based index.
     */
    val firstJokerMinValue: Int
        get() = gameStateLettersDrop.firstJoker - 1

    val secondJokerMinValue: Int
        get() = gameStateLettersDrop.secondJoker - 1

    /**
     * Loads the expression at currentExpression. The state is assigned before reset, so the grid
     * is sized twice, and the word lists are rebuilt after reset because reset clears them.
     */
    @Synchronized
    fun goToNextExpresion() {
        // An index at or past the end leaves the current round untouched.
        if (currentExpression < currentGame.expressions.size) {
            val expression = currentGame.expressions[currentExpression]
            gameStateLettersDrop = expression.gameStateLettersDrop
            reset(gameStateLettersDrop)

            wordsList = expression.wordsList.map { it.lowercase() }.toMutableList()

            wordsPosition = currentGame.expressions[currentExpression].gameStateLettersDrop.wordsPositions.toMutableList()

            availableHintLetters.clear()
            wordsPosition.forEach {
                availableHintLetters.addAll(it.pos)
            }
            this.gameInterface?.setDefinitionText(
                gamesModel = expression, wordsPosition = wordsPosition
            )


            this.gameInterface?.initJokers()

        }
        this.gameInterface?.initJokers()
    }

    /**
     * True on the final expression; false for an empty list.
     */
    val isLastExpression: Boolean
        get() = currentExpression == currentGame.expressions.size - 1

    /**
     * After 200 ms, finishes the game on the last expression, otherwise hides the timeout message,
     * advances currentExpression and loads the next one.
     */
    fun onNextExpression() {
        Handler().postDelayed({

            if (currentExpression == currentGame.expressions.size - 1) {
                gameInterface?.finishGame()
            } else {
                if (currentExpression < currentGame.expressions.size - 1) {
                    gameInterface?.hideTimeOutMessage()
                    Timber.e("onNextExpression " + (++currentExpression) + " " + currentGame.expressions.size)
                    goToNextExpresion()
                }
            }

        }, 200)
    }

    /**
     * Removes a found word from both lists at the same index, notifies the interface, and when no
     * words remain adds the score and moves on after 1 second plus onNextExpression's own 200 ms.
     */
    fun onAnswerSelected(it: WordsPosition) {
        if (it.word.trim().isNotEmpty()) {
            val index = wordsPosition.indexOf(it)
            // indexOf uses the equality of WordsPosition; an index of -1 would make removeAt
            // throw.
            wordsList.removeAt(index = index)
            wordsPosition.removeAt(index = index)

            gameInterface?.playStarsAnimation(positions = it.pos)
            gameInterface?.newPositionsAdded(it.pos)

            gameInterface?.playGameSoundIfEnabled(isTimeout = false)
            gameInterface?.setCurrentPhrase(wordPositions = it.pos, color = it.highlightColor)

            Timber.e("onAnswerSelected onNextExpression " + wordsList.size + "  ----> " + currentExpression)

            if (wordsList.isEmpty()) {
                isGameFinished = true

                gameInterface?.updateScore(currentGame.points_per_correct_answer)
                Handler().postDelayed({ onNextExpression() }, 1000)
            }
        }

    }

    /**
     * Runs on the main looper: highlights every word left, plays the timeout sound and shows the
     * timeout message.
     */
    fun onLastLetterDrop() {
        mainLooper.post(Runnable {
            autoHighlightCorrectWord()
            gameInterface?.playGameSoundIfEnabled(isTimeout = true)
            gameInterface?.showTimeOutMessage()
        })
    }

    /**
     * Clears any partial trace first, then shows each remaining word as protected in its colour.
     */
    fun autoHighlightCorrectWord() {
        removeAnySelectedLetter()

        wordsPosition.forEach {
            selectCorrectWord(it)
            gameInterface?.setCurrentPhrase(wordPositions = it.pos, color = it.highlightColor)
        }

    }


    /**
     * Converts the joker letter's row to a drop time at 0.18 px per ms, after adding 100 px: row 3
     * gives (150 + 100) / 0.18, about 1388.
     */
    public fun getFirstJokerLetterDropTime(): Long {
        return (((gameStateLettersDrop.getLetterRowByIndex(firstJokerMinValue) * LETTER_SIZE) + 100) / 0.18f).toLong()
    }

    public fun getSecondJokerLetterDropTime(): Long {
        return (((gameStateLettersDrop.getLetterRowByIndex(secondJokerMinValue) * LETTER_SIZE) + 100) / 0.18f).toLong()

    }

    /**
     * Game loop for a worker thread that runs until the thread is interrupted. Each pass draws,
     * then releases and moves letters, then stores the pass length as delta for the next pass's
     * movement.
     */
    fun execute() {
        while (!Thread.interrupted()) {
            if (isPaused) continue

            val start = System.currentTimeMillis()

            draw()
            addLetters()

            val finish = System.currentTimeMillis()

            // Sped-up frames count five times their real length, so letters fall five times as
            // fast.
            if (!isSpeedUp) {
                delta = (finish - start).toFloat()
            } else {
                delta = ((finish - start) * 5).toFloat()
            }

            // Once every entry in droppingOrder has been released and the expression is unsolved,
            // pass times add up in duration; at 10000 ms the controller emits letterIndex and runs
            // the timeout once, since isTimeOuted blocks repeats until reset.
            if (letterIndex == gameStateLettersDrop.droppingOrder.size && !isGameFinished) {
                duration += System.currentTimeMillis() - start
                if (duration >= timeoutDelay && !isTimeOuted) {
                    letterDropPublishSubject?.onNext(letterIndex)
                    onLastLetterDrop()
                    isTimeOuted = true
                }
            }

        }
    }


}
